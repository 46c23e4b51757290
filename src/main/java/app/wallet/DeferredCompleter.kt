/*
 * Loads the active session on Dispatchers.IO through ActiveSessionLoader, then completes
 * store.pending with request when the loaded session's pairingTopic equals store.pendingKey.
 * invokeSuspend is a two-state machine on label: state 0 starts the load and may return
 * COROUTINE_SUSPENDED, and state 1 is the resumption that receives the loaded session as value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.wallet

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.throwOnFailure
import com.valtatix.sign.client.Sign
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DeferredCompleter(
    val store: PortfolioStore,
    val request: Sign.Model.Session,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DeferredCompleter(store, request, completion as Continuation<Any?>)

    /**
     * Each call builds a fresh instance through create, so store and request are reused while
     * label starts again at 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as DeferredCompleter).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result: Any? = value.getOrNull()
        var key: String? = null
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value.throwOnFailure()
        } else {
            value.throwOnFailure()
            val io = Dispatchers.IO
            // label is set before the load starts because the load may resume this object before
            // startCoroutineUninterceptedOrReturn returns.
            this.label = 1
            @Suppress("UNCHECKED_CAST")
            val task = ActiveSessionLoader(request, null) as suspend CoroutineScope.() -> Any?
            result = (suspend { withContext(io, task) }).startCoroutineUninterceptedOrReturn(this)
            if (result == suspended) {
                return suspended
            }
        }
        val snapshot = result as Sign.Model.Session?
        key = snapshot?.pairingTopic
        // A null session gives a null key, which matches when pendingKey is also null; pending is
        // completed with request, not with the loaded session.
        if (key == store.pendingKey) {
            store.pending?.complete(request)
        }
        return Unit
    }
}
