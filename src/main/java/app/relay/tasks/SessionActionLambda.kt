/*
 * Packs many unrelated one-argument callbacks into one class. The constructor fills four untyped
 * slots plus an integer kind, and invoke casts the slots back to the types that kind expects, then
 * runs that branch. The five secondary constructors fix both the slot order and the kind for kinds
 * 4, 5, 6, 9 and 15; other kinds are built through the primary constructor. Branches either
 * delegate to static helpers on the relay interactor, pairing engine or identity queries, launch
 * coroutine tasks, update UI state holders, or step animation frames. No state is kept between
 * calls except inside the objects held in the slots.
 */
package app.relay.tasks

import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.internal.utils.CoreValidator
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.sdk.storage.data.dao.IdentitiesQueries
import com.valtatix.android.verify.model.VerifyContext
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionRequestParams
import java.util.ArrayList
import java.util.HashSet
import kotlin.jvm.internal.Ref
import app.wallet.DraftIdentity
import app.wallet.CacheOnDispose
import app.wallet.PerpEstimate
import screens.ScreenHelpers
import app.wallet.DelayedCallback
import screens.DeepLinkActions
import screens.TokenUiState
import screens.TokenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Slots are untyped, so a slot holding the wrong type for its kind fails with ClassCastException
 * only when invoke runs, not at construction. Kinds 0 to 16 have their own branch; any other
 * value, including a negative one, goes to the final else.
 */
class SessionActionLambda(
    val next: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Stores onFailure in next, interactor in firstArg, onSuccess in secondArg and topic in
     * thirdArg. Branch 4 reads them back in the order interactor, topic, onSuccess, onFailure.
     */
    constructor(
        interactor: RelayJsonRpcInteractor,
        topic: model.Topic,
        onSuccess: () -> Any?,
        onFailure: (Any?) -> Any?
    ) : this(onFailure, interactor, onSuccess, topic, 4)

    /**
     * Uses the same slot layout as the kind-4 constructor, but the second callback takes an
     * argument. Branch 5 passes onFailure before onResult.
     */
    constructor(
        interactor: RelayJsonRpcInteractor,
        topic: model.Topic,
        onFailure: (Any?) -> Any?,
        onResult: (Any?) -> Any?
    ) : this(onFailure, interactor, onResult, topic, 5)

    /**
     * Stores onDone in next and tags in secondArg. Branch 6 hands them to PairingEngine.g together
     * with the engine, the stored topic and the topic given to invoke.
     */
    constructor(
        tags: ArrayList<*>,
        onDone: () -> Any?,
        engine: PairingEngine,
        topic: model.Topic
    ) : this(onDone, engine, tags, topic, 6)

    /**
     * Stores onResult in next and onStart in thirdArg. Branch 9 launches DelayedCallback in the
     * given scope with both.
     */
    constructor(
        scope: CoroutineScope,
        state: W.D2_2,
        onStart: () -> Any?,
        onResult: (Any?) -> Any?
    ) : this(onResult, scope, state, onStart, 9)

    /**
     * block may be null and is stored in next; finished is the flag that branch 15 sets when the
     * target changes.
     */
    constructor(
        animation: s.d_2,
        state: s.n_2,
        block: ((Any?) -> Any?)?,
        finished: Ref.BooleanRef
    ) : this(block, animation, state, finished, 15)

    /**
     * elements is the single callback argument, and its expected type depends on kind: a
     * Throwable, String, Long, Uri or other value.
     */
    override fun invoke(elements: Any?): Any? {
        when (kind) {
            0 -> {
                val p1 = secondArg as ArrayList<String>
                val p2 = thirdArg as model.Topic
                val p3 = next as (Any?) -> Any?
                val p4 = firstArg as SessionApprover
                val p5 = elements as Throwable
                // The failure callback runs before ApproveFailureTask is launched, and launch does
                // not wait, so the caller sees the error before any follow-up work starts.
                p3.invoke(p5)
                scope.launch(block = ApproveFailureTask(p4, p1, p2, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            1 -> {
                val p1 = next as SessionRejecter
                val p2 = firstArg as WCRequest
                val p3 = secondArg as () -> Any?
                val p4 = thirdArg as String
                p1.logger.log("Session rejection sent successfully, topic: ${p2.topic.value}")
                scope.launch(block = SessionRejectedTask(p1, p4, p2, null) as suspend CoroutineScope.() -> Unit)
                // onSuccess runs right after launch returns, without waiting for
                // SessionRejectedTask, so it can run before that task completes.
                p3.invoke()
                return Unit
            }
            2 -> {
                val p1 = next as U5.h_2
                val p2 = firstArg as String
                val p3 = secondArg as String
                val p4 = thirdArg as R1.f_2
                val p5 = elements as R1.c_2
                // Same value as the last stored one: move it under this key if another key holds it
                val lastEvent = h2.f_2.F(p5, U5.h_2.d, "") as String
                if (lastEvent == p2) {
                    val prev = p1.c(p5, p2)
                    if (prev != null && prev.a != p3) {
                        // The value is moved only when prev.a differs from secondArg; when prev is
                        // null or already matches, nothing is written.
                        synchronized(p1) {
                            p1.d(p5, p2)
                            val prevList = h2.f_2.F(p5, p4, HashSet<String>()) as Collection<String>
                            val newSet = HashSet(prevList)
                            newSet.add(p2)
                            p5.f(p4, newSet)
                        }
                    }
                } else {
                    // The count under U5.h_2.c defaults to 0 when absent, and trimming happens
                    // only when it is exactly 29. For example, a stored 29 gives 29 + 1 == 30, one
                    // timestamp is dropped, counter becomes 28 and is stored back below as 29.
                    var counter = h2.f_2.F(p5, U5.h_2.c, 0L) as Long
                    if (counter + 1L == 30L) {
                        synchronized(p1) {
                            // Re-reads the count inside the lock, so the value used is the one
                            // current there rather than the earlier unlocked read.
                            val currentCounter = h2.f_2.F(p5, U5.h_2.c, 0L) as Long
                            var leastRecentMetric = ""
                            var leastRecentPayload: Set<String> = HashSet()
                            var leastRecentTs: String? = null
                            for ((key, value) in p5.a()) {
                                if (value is Set<*>) {
                                    val payload = value as Set<String>
                                    for (ts in payload) {
                                        // Strings compare lexicographically, so the smallest
                                        // string across all Set entries wins; the strict
                                        // comparison keeps the first one found on ties.
                                        if (leastRecentTs == null || leastRecentTs > ts) {
                                            leastRecentMetric = (key as R1.f_2).a
                                            leastRecentPayload = payload
                                            leastRecentTs = ts
                                        }
                                    }
                                }
                            }
                            val trimmedSet = HashSet<String?>(leastRecentPayload)
                            trimmedSet.remove(leastRecentTs)
                            // Only that single smallest entry is removed; the rest of its set is
                            // written back under the key built from its metric name.
                            p5.f(U9.a_2.M(leastRecentMetric), trimmedSet)
                            counter = currentCounter - 1L
                            p5.e(U5.h_2.c, counter)
                        }
                    }
                    // Adds the new value to a copy of the set under p4, then writes the counter,
                    // then the last value. Because the last value is written last, the next call
                    // compares against it.
                    val prevList = h2.f_2.F(p5, p4, HashSet<String>()) as Collection<String>
                    val newSet = HashSet(prevList)
                    newSet.add(p2)
                    p5.f(p4, newSet)
                    p5.e(U5.h_2.c, counter + 1L)
                    p5.e(U5.h_2.d, p2)
                }
                return null
            }
            3 -> {
                val p1 = next as U6.q_2
                val p2 = firstArg as SessionRequestParams
                val p3 = secondArg as WCRequest
                val p4 = thirdArg as AppMetaData
                val p5 = elements as VerifyContext
                p1.g.log("Session request attestation resolved: ${System.currentTimeMillis()}")
                // Builds the request payload from the topic, request params, peer metadata and
                // request id, plus an Expiry only when p2.a.c is non-null.
                val data = Q6.C_2(
                    p3.topic.a,
                    p2.b,
                    p4,
                    Q6.B_2(p3.id, p2.a.a, p2.a.b),
                    p2.a.c?.let { Expiry(it) }
                )
                val req = Q6.D_2(data, R6.a_2.d(p5))
                // Emit the first queued request that has no expiry or has not expired yet, else this one
                val earliest = (N6.a_2.a.filter {
                    val expiry = (it as Q6.D_2).Z.g0
                    expiry == null || !CoreValidator.isExpired(expiry)
                }.firstOrNull() as Q6.D_2?) ?: req
                // The new request is queued only after the choice is made, so it is emitted only
                // when no queued request is still live; with an empty queue, for example, it is
                // emitted at once. Expired entries stay in the queue.
                N6.a_2.a.add(req)
                p1.g.log("Session request received on topic: ${p3.topic} - emitting")
                scope.launch(block = U6.o_2(p1, earliest, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            4 -> {
                // Kinds 4 to 8 only reorder the slots into the argument order of static helpers
                // and return whatever those helpers return.
                return RelayJsonRpcInteractor.y(firstArg as RelayJsonRpcInteractor, thirdArg as model.Topic, secondArg as () -> Any?, next as (Any?) -> Any?, (elements as kotlin.Result<*>?))
            }

            5 -> {
                return RelayJsonRpcInteractor.G(firstArg as RelayJsonRpcInteractor, thirdArg as model.Topic, next as (Any?) -> Any?, secondArg as (Any?) -> Any?, (elements as kotlin.Result<*>?))
            }

            6 -> {
                return PairingEngine.g(secondArg as ArrayList<String>, (next as () -> Any?), (firstArg as PairingEngine), (thirdArg as model.Topic), (elements as model.Topic))
            }

            7 -> {
                return PairingEngine.b((next as (Any?) -> Any?), (firstArg as PairingEngine), (secondArg as ArrayList<String>), (thirdArg as model.Topic), (elements as Throwable))
            }

            8 -> {
                return IdentitiesQueries.b((next as String), (firstArg as String), (secondArg as String), (thirdArg as Boolean), (elements as C3.h_2))
            }

            9 -> {
                val p1 = firstArg as CoroutineScope
                val p2 = secondArg as W.D2_2
                val p3 = thirdArg as () -> Any?
                val p4 = next as (Any?) -> Any?
                val p5 = elements as String
                p1.launch(block = DelayedCallback(p2, p3, p4, p5, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            10 -> {
                val result = elements as String
                val state = firstArg as androidx.compose.runtime.State<TokenUiState>
                val selectedCurrency = secondArg as a0.b0_2<String?>
                val value = thirdArg as a0.b0_2<String?>
                val callback = next as PerpEstimate
                // Nothing changes while a submission is in progress or when the same currency is
                // picked again. Otherwise, if the estimate has amounts, the shown amount switches
                // first (result "usd" takes usdAmount, anything else takes tokenAmount), and the
                // selection is updated last.
                if (!state.value.submission.isInProgress()) {
                    if (selectedCurrency.value != result) {
                        if (callback.hasAmounts()) {
                            value.value = if (result == "usd") callback.usdAmount else callback.tokenAmount
                        }
                        selectedCurrency.value = result
                    }
                }
                return Unit
            }

            11 -> {
                val p1 = elements as String
                val p2 = next as a0.b0_2<String?>
                val p3 = firstArg as a0.b0_2<Any?>
                val p4 = secondArg as a0.g0_2
                val p5 = thirdArg as a0.b0_2<String?>
                // In order: stores the picked string, clears the second holder, resets the
                // selected index to 0 and sets the tab to "Markets".
                p2.value = p1
                p3.value = null
                DeepLinkActions.setSelectedIndex(p4, 0)
                p5.value = "Markets"
                return Unit
            }

            12 -> {
                val navBar = elements as android.net.Uri?
                val launchUri = firstArg as a0.b0_2<String?>
                val hasNavigated = secondArg as a0.b0_2<Boolean>
                val activeTab = thirdArg as a0.b0_2<String?>
                val showSafeArea = next as a0.b0_2<Boolean>
                // A null Uri, or ScreenHelpers.isEnabled(showSafeArea) returning true, leaves all
                // three holders untouched. Otherwise the Uri string is kept, hasNavigated is reset
                // and activeTab is cleared.
                if (navBar != null && !ScreenHelpers.isEnabled(showSafeArea)) {
                    launchUri.value = navBar.toString()
                    hasNavigated.value = false
                    activeTab.value = null
                }
                return Unit
            }

            13 -> {
                val p1 = firstArg as DraftIdentity
                val p2 = secondArg as a0.b0_2<DraftIdentity?>
                val p3 = thirdArg as a0.b0_2<List<String>>
                val p4 = next as TokenViewModel
                // Returns the CacheOnDispose object instead of Unit, so the caller receives it as
                // this callback's result.
                return CacheOnDispose(p4, p1, p2, p3)
            }

            14 -> {
                val callback = firstArg as String?
                val participantAddress = secondArg as String?
                val sheetPosition = thirdArg as a0.b0_2<String?>
                val activeTab = next as TokenViewModel
                // sheetPosition is cleared before openSection runs with the section name "posts".
                sheetPosition.value = ""
                activeTab.openSection(callback, participantAddress, "posts")
                return Unit
            }
            15 -> {
                val p1 = firstArg as s.d_2
                val p2 = secondArg as s.n_2
                val p3 = thirdArg as Ref.BooleanRef
                val p4 = next as ((Any?) -> Any?)?
                val p5 = elements as s.l_2
                s.v_2.n(p5, p1.c)
                val latestT = p5.e.value
                val targetT = s.d_2.a(p1, latestT)
                // When the value from s.d_2.a differs from the latest one, it is written to both
                // state holders, block runs, p5.a() is called and finished becomes true. Otherwise
                // only block runs, so block runs exactly once per call either way.
                if (targetT != latestT) {
                    p1.c.s_3.value = targetT
                    p2.s_3.value = targetT
                    p4?.invoke(p1)
                    p5.a()
                    p3.element = true
                } else p4?.invoke(p1)
                return Unit
            }

            16 -> {
                // Advance every running animation to this frame's time, scaled by the duration scale
                val p1 = firstArg as s.K_2
                val p2 = secondArg as Ref.FloatRef
                val p3 = thirdArg as CoroutineScope
                val p4 = next as a0.b0_2<androidx.compose.runtime.State<Long>?>
                val p5 = elements as Long
                // A time read from the state in p4 overrides the frame time p5 when it is present.
                val toTimeNanos = p4.value?.value ?: p5
                val t0 = p1.c
                val contexts = p1.a

                // Long.MIN_VALUE means no start time is set yet. On first use, or when the scale
                // read from the coroutine context differs from the cached one, the start is
                // rebased to this frame and the first X entries are flagged so each records a
                // fresh offset.
                if (t0 == Long.MIN_VALUE || p2.element != s.v_2.l(p3.coroutineContext)) {
                    p1.c = p5
                    contexts.e.take(contexts.X).forEach { (it as s.H_2).e0 = true }
                    p2.element = s.v_2.l(p3.coroutineContext)
                }

                val dtNanos = p2.element
                // With a scale of 0, each entry jumps straight to Z.c and is flagged; p1.d is not
                // updated on this path.
                if (dtNanos == 0f) {
                    contexts.e.take(contexts.X).forEach {
                        val change = (it as s.H_2).Z.c;
                        it.Y.value = change; it.e0 = true
                    }
                } else {
                    // Divides elapsed time by the scale: 32,000,000 ns elapsed at scale 2.0 gives
                    // t = 16,000,000.
                    val t = ((toTimeNanos - p1.c) / dtNanos).toLong()

                    var allStop = true
                    contexts.e.take(contexts.X).forEach {
                        with(it as s.H_2) {
                            if (!d0) {
                                g0.b.value = false
                                // A flagged entry takes the current t as its offset f0, so its tt
                                // is 0 on this frame.
                                if (e0) {
                                    e0 = false; f0 = t
                                }
                                val tt = t - f0
                                Y.value = Z.f(tt)
                                d0 = Z.e(tt)
                            }
                            // Entries already marked d0 are skipped but still counted. allStop
                            // stays true only when every entry is done, and p1.d receives its
                            // negation.
                            if (!d0) allStop = false
                        }
                    }
                    p1.d.value = !allStop
                }
                return Unit
            }

            else -> {
                // Every kind without its own branch lands here.
                val p1 = next as Ref.FloatRef
                val p2 = firstArg as w.o0_2
                val p3 = secondArg as w.T0_2
                val p4 = thirdArg as R.a_2
                val p5 = elements as s.l_2
                // dt is the change in p5.e since the total held in p1. When w.b0_2.a(dt) is false,
                // p2.c(p3, dt) is subtracted from dt; if w.b0_2.a of that difference is also
                // false, p5.a() is called and the method returns without adding dt. Otherwise dt
                // is added to the total.
                val dt = (p5.e.value as Number).toFloat() - p1.element
                if (!w.b0_2.a(dt)) {
                    if (!w.b0_2.a(dt - p2.c(p3, dt))) {
                        p5.a()
                        return Unit
                    }
                    p1.element += dt
                }
                // p4 is checked against the running total on every call that reaches this line,
                // including calls where dt was not added.
                if (p4.invoke(p1.element) as Boolean) {
                    p5.a()
                }
                return Unit
            }
        }
    }
}
