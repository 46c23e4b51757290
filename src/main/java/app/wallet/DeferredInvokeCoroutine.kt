package app.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends on [flow] and runs [onComplete] once that call returns.
 */
class DeferredInvokeCoroutine(
    @JvmField val flow: W.D2_2,
    @JvmField val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If this call throws or the coroutine is cancelled, onComplete never runs.
        flow.b()
        onComplete()
    }
}
