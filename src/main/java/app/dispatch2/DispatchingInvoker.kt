/*
 * Wraps a case number and two untyped values so they can be passed around as a no-argument
 * function, and runs the action for that number each time it is invoked. The invoke method casts
 * receiver and payload to the types its branch expects. Whoever builds an instance must pair each
 * case with matching values, or the mismatch surfaces only at invocation as a ClassCastException.
 * A few branches return a computed value: a position, a string, a list, a descriptor or a regex
 * match. Most return Unit. The three fields are the only state, and every invocation reruns the
 * action.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.dispatch2

import I.e1_2

import T.O0
import T.Q0_2

import a0.D0_2
import a0.K0_2

import C6.Y_2
import C6.a0_2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification

import com.valtatix.android.Core
import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.pairing.client.PairingProtocol
import com.valtatix.android.pairing.engine.domain.PairingEngine

import java.io.Closeable
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import app.wallet.CollectFlowCoroutine
import app.wallet.ExternalWalletBrand
import app.wallet.JsonUtils2
import app.wallet.OrderFactory
import app.wallet.Person
import app.wallet.PortfolioStore
import app.wallet.WalletViewModel

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import org.json.JSONObject

/** Runs one of several small actions, picked by [caseId], on [receiver] and [payload]. */
class DispatchingInvoker : () -> Any? {
    /**
     * Selects the branch in invoke. Cases 0 to 25 have their own branches, and every other value,
     * negatives included, falls through to the final branch.
     */
    val caseId: Int
    /**
     * Receiver and payload are stored untyped, so a wrongly typed pair is not rejected here but
     * fails only when invoke casts it.
     */
    val receiver: Any?
    val payload: Any?

    constructor(caseId: Int, receiver: Any?, payload: Any?) {
        this.caseId = caseId
        this.receiver = receiver
        this.payload = payload
    }

    /**
     * Always builds case 9, so invoking the instance launches block in scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(
        9,
        scope,
        block,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch's last expression is the result. Callers of branches that end in Unit get no
        // value back.
        return when (caseId) {

            // Forwards payload's Z.uri to the receiver function, not the payload itself.
            0 -> {
                (receiver as (Any?) -> Any?).invoke(
                    (payload as Y_2).Z.uri)
                Unit
            }
            1 -> {
                (receiver as (Any?) -> Any?).invoke(
                    payload as a0_2)
                Unit
            }
            2 -> {
                // The IntRange comes from the value held at state.d.f. The snapshot goes both into
                // Bb.A_2 and directly into the returned E.A_2.
                run {
                    val scope = receiver as a0.F_2<*>
                    val state = payload as E.d_2
                    val snapshot = scope.value as E.x_2
                    E.A_2(
                    state,
                    snapshot,
                    Bb.A_2((state.d.f as D.W_2<*>).value as kotlin.ranges.IntRange, snapshot),
                )
                }
            }
            3 -> {
                run {
                    // With a null receiver the payload is returned unchanged.
                    val d = receiver as e1_2?
                    var st = payload as androidx.compose.ui.text.AnnotatedString?
                    if (d != null) {
                        // With no listeners d.b is kept as is. Otherwise a fresh I.A0_2 wrapping
                        // d.b goes to each listener in list order, and whatever the event's b
                        // holds afterwards wins, so a listener can replace or clear it.
                        val listeners = d.c
                        val b: androidx.compose.ui.text.AnnotatedString?
                        if (listeners.isEmpty()) {
                            b = d.b
                        } else {
                            val event = I.A0_2(d.b)
                            // The size is read once before the loop, so listeners added during the
                            // loop are not called in this pass.
                            val n = listeners.size
                            for (i in 0 until n) {
                                (listeners.get(i) as (Any?) -> Any?).invoke(event)
                            }
                            b = event.b
                        }
                        // The outcome is written back even when null, but only a non-null outcome
                        // replaces the returned payload. For example, a listener that sets b to
                        // null leaves d.b null yet the original payload is returned.
                        d.b = b
                        if (b != null) {
                            st = b
                        }
                    }
                    st
                }
            }
            4 -> {
                run {
                    // Stores the payload function's result in the shared ref, where the caller
                    // reads it after invoke returns.
                    val w = receiver as Ref.ObjectRef<Any?>
                    val p = payload as () -> Any?
                    w.element = p.invoke()
                    Unit
                }
            }
            5 -> {
                run {
                    val x = receiver as P.f_2
                    val d = payload as () -> Any?
                    val u = d.invoke() as J0.x_2
                    // The function's result must be a J0.x_2. It passes through x.X and i1.f_2.P,
                    // and the result of i1.l_2 is returned.
                    i1.l_2(i1.f_2.P(x.X(u)))
                }
            }
            6 -> {
                run {
                    // The receiver must also be an L.d_2, because its d function is what handles
                    // the event.
                    val inner = receiver as L.b_2
                    val event = payload as L.g_2
                    (inner as L.d_2).d.invoke(event)
                    Unit
                }
            }
            7 -> {
                run {
                    val a = receiver as Context
                    val c = payload as TextClassification
                    // The request code is the text's hash code, or 0 when the text is null. The
                    // intent is taken from the classification.
                    val pi = PendingIntent.getActivity(a, c.text?.hashCode() ?: 0, c.intent, 201326592)
                    // From SDK 34 the send carries options built from ActivityOptions.makeBasic,
                    // and a cancelled intent is only logged. Below 34 the plain send is not
                    // wrapped, so a CanceledException propagates to the caller.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            pi.send(M0.m0_2.f(ActivityOptions.makeBasic()).toBundle())
                        } catch (e: PendingIntent.CanceledException) {
                            Log.e("TextClassification", "error sending pendingIntent: $pi error: $e")
                        }
                    } else {
                        pi.send()
                    }
                    Unit
                }
            }
            8 -> {
                run {
                    val s = receiver as T.p0_2
                    val size = ((payload as a0.b0_2<*>).value as i1.n_2).a
                    // This fallback is what gets passed on when there is no current selection or
                    // no handle.
                    var position = 9205357640488583168L
                    val current = s.h()
                    if (current != null) {
                        val handle = s.g()
                        // The handle's ordinal is looked up in the switch table, and a null handle
                        // gives -1, which keeps the fallback.
                        val mapping = if (handle == null) -1 else T.q0_2.`$SwitchMap$I$b0_2`[handle.ordinal]
                        // Mapping 1 takes the position from current.a and mapping 2 from
                        // current.b. Mapping 3 throws an IllegalStateException about cursor
                        // support, and any other value throws Ae.p_2.
                        if (mapping != -1) {
                            if (mapping != 1) {
                                if (mapping != 2) {
                                    if (mapping != 3) {
                                        throw Ae.p_2(false)
                                    }
                                    throw IllegalStateException("SelectionContainer does not support cursor")
                                }
                                position = T.r0_2.n(s, size, current.b)
                            } else {
                                position = T.r0_2.n(s, size, current.a)
                            }
                        }
                    }
                    s0.b_2(position)
                }
            }
            // UNDISPATCHED runs the block on the calling thread up to its first suspension before
            // invoke returns. The returned Job is discarded and Unit is returned.
            9 -> {
                (receiver as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    (payload as suspend () -> Unit).invoke()
                }
                Unit
            }
            10 -> {
                run {
                    val sel = receiver as O0
                    val size = ((payload as a0.b0_2<*>).value as i1.n_2).a
                    // The fallback is kept whenever a lookup below is null, the text is empty, or
                    // the drag is too far from the line.
                    var position = 9205357640488583168L
                    val bounds = sel.i()
                    if (bounds != null) {
                        val dragPosition = bounds.a
                        val text = sel.l()
                        if (text != null && text.s.length != 0) {
                            val handle = sel.q.value as I.b0_2?
                            val mapping = if (handle == null) -1 else Q0_2.`$SwitchMap$I$b0_2`[handle.ordinal]
                            // Mapping 1 or 2 takes the high 32 bits of sel.m().b as the offset and
                            // mapping 3 the low 32 bits; any other value throws Ae.p_2.
                            if (mapping != -1) {
                                val raw: Long
                                if (mapping != 1 && mapping != 2) {
                                    if (mapping != 3) {
                                        throw Ae.p_2(false)
                                    }
                                    raw = sel.m().b and 0xffffffffL
                                } else {
                                    raw = sel.m().b shr 32
                                }
                                val offset = raw.toInt()
                                val state = sel.d
                                if (state != null) {
                                    val layoutProxy = state.d()
                                    if (layoutProxy != null) {
                                        // sel.d is read a second time here, so a null at this
                                        // point also keeps the fallback.
                                        val sameState = sel.d
                                        if (sameState != null) {
                                            val untransformed = sameState.a.a
                                            if (untransformed != null) {
                                                // The offset is mapped through sel.b.b and clamped
                                                // to the untransformed text length. For example, 12
                                                // with a 10-character text becomes 10.
                                                val transformed = sel.b.b(offset).coerceIn(0, untransformed.s.length)
                                                // The drag x is the float stored in the high 32 bits
                                                // of the value that layoutProxy.d returns for
                                                // dragPosition.
                                                val dragX = Float.fromBits((layoutProxy.d(dragPosition) shr 32).toInt())
                                                val layoutResult = layoutProxy.a_3
                                                val paragraph = layoutResult.b
                                                val line = paragraph.d(transformed)
                                                val lineStart = layoutResult.e(line)
                                                val lineEnd = layoutResult.f(line)
                                                // Clamping between the min and max of the line's two
                                                // ends works whichever end is larger. For example,
                                                // ends 100 and 40 with a drag x of 120 give centerX
                                                // 100.
                                                val centerX = dragX.coerceIn(min(lineStart, lineEnd), max(lineStart, lineEnd))
                                                // A position is produced when i1.n_2.a(size, 0L) is
                                                // true, or when the drag lies no more than half the
                                                // high-32-bit width of size from centerX. The
                                                // halving is integer division: a width of 40 or 41
                                                // allows 20, so a distance of 20 passes and 25 keeps
                                                // the fallback.
                                                if (i1.n_2.a(size, 0L) ||
                                                    !(abs(dragX - centerX) > (size shr 32).toInt() / 2)
                                                ) {
                                                    val top = paragraph.f(line)
                                                    // Midpoint between paragraph.f(line) and
                                                    // paragraph.b(line). For example, 10 and 30 give 20.
                                                    val centerY = (paragraph.b(line) - top) / 2 + top
                                                    val xBits = centerX.toRawBits().toLong()
                                                    // Packs centerX's float bits into the high 32 bits
                                                    // and centerY's into the low 32, the same layout the
                                                    // drag x was read from.
                                                    position = (centerY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    s0.b_2(position)
                }
            }
            11 -> {
                run {
                    val s1 = receiver as Ref.ObjectRef<Any?>
                    val s2 = payload as Ref.ObjectRef<Any?>
                    // The first ref must hold a non-null Closeable or the cast throws. The second
                    // ref may hold null and is then skipped; otherwise it is passed on only after
                    // the first call returns.
                    Fb.c_2.f(s1.element as Closeable)
                    val external = s2.element as Ib.p_2?
                    if (external != null) Fb.c_2.f(external)
                    Unit
                }
            }
            // Cases 12 to 15 return whatever the called function returns. Case 15 yields the first
            // match in the payload, or null when there is none.
            12 -> RelayJsonRpcInteractor.w(receiver as (Any?) -> Any?, payload as WCRequest)
            13 -> PairingProtocol.l(receiver as (Any?) -> Any?, payload as Core.Params.Pair)
            14 -> PairingEngine.d(receiver as PairingEngine, payload as String)
            15 -> (receiver as Regex).find(payload as CharSequence)
            16 -> {
                run {
                    val sink = receiver as M0.k0_2
                    val obj = payload as JSONObject
                    // runCatching swallows any failure, whether from reading sourceURL or from
                    // sink.a. A missing key passes an empty string to the sink.
                    runCatching {
                        val url = JsonUtils2.string(obj, "sourceURL", "")
                        sink.a(url)
                    }
                    Unit
                }
            }
            17 -> {
                // d.a(26) always runs before the callback is invoked.
                val d = receiver as B0.a_2
                val n = payload as () -> Any?
                d.a(26)
                n.invoke()
                Unit
            }
            18 -> {
                run {
                    val owner = receiver as PortfolioStore
                    val completable = payload as CompletableDeferred<Unit>
                    // The flag is set before the deferred completes, so code awaiting it already
                    // sees true. A second completion attempt leaves the first result in place.
                    com.valtatix.sign.client.a_2.b.setDappDelegate(owner.dappDelegate)
                    owner.dappDelegateSet = true
                    completable.complete(Unit)
                    Unit
                }
            }
            19 -> {
                run {
                    val o = receiver as OrderFactory
                    val side = (payload as a0.b0_2<*>).value as String
                    var text = ""
                    // Only a positive, finite price produces text. A null, zero, negative, NaN or
                    // infinite price leaves the text empty.
                    val limit = o.price?.takeIf { it > 0.0 && it.isFinite() }
                    if (limit != null) {
                        // The scale comes from priceDecimals, defaults to 6 when absent, and is
                        // clamped to 0..10.
                        val decimals = o.json.optInt("priceDecimals", 6).coerceIn(0, 10)
                        // Buy moves the price 0.5% up and rounds up, while any other side string
                        // moves it 0.5% down and rounds down. For example, a price of 2.0 with 6
                        // decimals gives 2.010000, shown as "2.01", for buy and "1.99" otherwise.
                        val scaled = BigDecimal.valueOf(limit)
                            .multiply(if (side == "buy") BigDecimal("1.005") else BigDecimal("0.995"))
                            .setScale(decimals, if (side == "buy") RoundingMode.UP else RoundingMode.DOWN)
                        // A zero result is replaced by a scale-0 zero, so the text is "0".
                        // toPlainString writes a stripped value such as 10.000 as "10" rather than
                        // in exponent form.
                        text = (
                            if (scaled.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else scaled.stripTrailingZeros()
                            ).toPlainString()
                    }
                    a0.y_2.l(text)
                }
            }
            20 -> {
                val b = payload as a0.b0_2<Boolean>
                // r0.i.a runs on the receiver before the flag is cleared.
                r0.i.a(receiver as r0.i); b.value = false; Unit
            }
            21 -> {
                run {
                    val u = receiver as (Any?) -> Any?
                    val p = payload as Person
                    u.invoke(p.id)
                    Unit
                }
            }
            22 -> {
                run {
                    val v = receiver as WalletViewModel
                    val e = payload as ExternalWalletBrand
                    v.launchTask(CollectFlowCoroutine(e, null))
                    Unit
                }
            }
            23 -> {
                run {
                    val composition = (receiver as l0.b_2).e
                    val table = composition.c
                    var result: Collection<Any?> = emptyList()
                    // When composition.C is false nothing is searched and an empty list is
                    // returned.
                    if (composition.C) {
                        var location: l0.g_2? = null
                        val reader = table.d()
                        try {
                            var group = 0
                            // Scans groups in order and stops at the first identity match of
                            // payload, either directly or as the a field of a D0_2. A match on a
                            // group's node records a null slot.
                            search@ while (group < table.s) {
                                if (reader.l(group)) {
                                    val node = reader.n(group)
                                    if (node === payload || (node as? D0_2)?.a === payload) {
                                        location = l0.g_2(group, null)
                                        break
                                    }
                                }
                                val groups = reader.b
                                val slotStart = K0_2.c(groups, group)
                                val next = group + 1
                                // The slot count runs from slotStart up to the next group's entry
                                // at index next*5+4, or up to reader.e for the last group. For
                                // example, group 2 reads groups[19].
                                val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                                for (slot in 0 until slotCount) {
                                    val value = reader.h(group, slot)
                                    if (value === payload || (value as? D0_2)?.a === payload) {
                                        location = l0.g_2(group, slot)
                                        break@search
                                    }
                                }
                                group = next
                            }
                        } finally {
                            // The reader is closed even if a lookup inside the search throws.
                            reader.c()
                        }
                        if (location != null) {
                            val foundGroup = location.a
                            val foundSlot = location.b
                            // composition.C is checked again before the second reader is opened.
                            // If it is now false, only composition.H() is returned.
                            if (composition.C) {
                                val trace = table.d()
                                try {
                                    result = j1.d_2.J(trace, foundGroup, foundSlot)
                                } finally {
                                    trace.c()
                                }
                            }
                            // The composition.H() entries are appended after the j1.d_2.J results.
                            result = result + composition.H()
                        }
                    }
                    result
                }
            }
            24 -> {
                val b = receiver as Ref.ObjectRef<Any?>
                b.element = L0.h_2.g(payload as u.P_2, J0.e0_2.a)
                Unit
            }
            25 -> {
                run {
                    val key = receiver as String
                    val content = payload as kotlinx.serialization.SealedClassSerializer<*>
                    // The descriptor is named by key, has sealed kind and no type parameters, and
                    // vb.e_2 is given the serializer and 0.
                    kotlinx.serialization.descriptors.buildSerialDescriptor(
                    key,
                    kotlinx.serialization.descriptors.PolymorphicKind.SEALED,
                    *emptyArray<kotlinx.serialization.descriptors.SerialDescriptor>(),
                    builder = vb.e_2(content, 0),
                )
                }
            }
            else -> {
                run {
                    // Any caseId outside 0 to 25 lands here, and m.g() runs before the callback.
                    val m = receiver as com.valtatix.android.relay.RelayClient
                    val cb = payload as () -> Any?
                    m.g()
                    cb.invoke()
                    Unit
                }
            }
        }
    }
}
