/*
 * Turns a sheet state and two actions into a callback that launches a coroutine and returns Unit
 * without waiting for it.
 */
package app.wallet

import W.D2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAction2(
    private val scope: CoroutineScope,
    private val store: D2_2,
    private val startAction: Function0<Unit>,
    private val finishAction: Function0<Unit>,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 runs suspendSequence; any other value calls launchedSuspendLambda's result with
        // the launched scope. Either way, store must be a SheetState.
        when (kind) {
            0 -> scope.launch {
                suspendSequence(store as androidx.compose.material3.SheetState, startAction, finishAction)
            }

            else -> scope.launch {
                launchedSuspendLambda(store as androidx.compose.material3.SheetState, startAction, finishAction)(this)
            }
        }
        return Unit
    }
}
