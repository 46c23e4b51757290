package app.wallet

import S9.a_2
import W.D2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchAction2(
    private val scope: CoroutineScope,
    private val store: D2_2,
    private val startAction: a_2,
    private val finishAction: a_2,
    private val kind: Int,
) : a_2 {
    override fun invoke(): Any? {
        // kind 0 launches SuspendSequence; any other value launches LaunchedSuspendLambda with the
        // same arguments.
        when (kind) {
            0 -> scope.launch {
                SuspendSequence(store, startAction, finishAction)
            }

            else -> scope.launch {
                LaunchedSuspendLambda(store, startAction, finishAction)
            }
        }
        // Returns at once; the launched work keeps running in scope.
        return Unit
    }
}
