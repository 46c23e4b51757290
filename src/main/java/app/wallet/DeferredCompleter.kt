@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.wallet

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.results.Results
import app.snapshot.SnapshotRequest
import app.snapshot.SnapshotResult
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Builds a snapshot on the IO dispatcher and completes the store's pending request only if it is
 * still the one waiting.
 */
class DeferredCompleter(
    val store: PortfolioStore,
    val request: SnapshotRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DeferredCompleter(store, request, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as DeferredCompleter).invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result = value
        var key: String? = null
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val io = Dispatchers.IO
            // The label is set before withContext so that the resume continues at the key check.
            this.label = 1
            result = BuildersKt.withContext(io, SnapshotTask(request, null), this)
            if (result == suspended) {
                return suspended
            }
        }
        val snapshot = result as SnapshotResult?
        key = snapshot?.requestKey
        // If a newer request replaced the pending key meanwhile, this result is ignored. A null
        // snapshot gives a null key, which matches only when no key is pending.
        if (key == store.pendingKey) {
            store.pending?.complete(request)
        }
        return Unit
    }
}
