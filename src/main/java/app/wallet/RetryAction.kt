/*
 * A click handler that forwards all its captured state to FlingHandler.settleFling, with mode
 * choosing only the final boolean. The argument order differs from the constructor order:
 * errorState, retryFlag and dialogState come before flowState. Any change to settleFling's
 * parameter order must be matched in both calls here.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope

class RetryAction(
    private val ownerRef: kotlin.jvm.internal.x,
    private val state: a0.f0,
    private val service: F0.A_2,
    private val client: G0.e,
    private val session: E.d_2,
    private val settings: androidx.compose.runtime.MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val flowState: androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>,
    private val errorState: androidx.compose.runtime.MutableState<Int>,
    private val dialogState: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val retryFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val mode: Int = 0
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0, the default, passes false as the last argument.
                FlingHandler.settleFling(
                    ownerRef,
                    state,
                    service,
                    client,
                    session,
                    settings,
                    scope,
                    errorState,
                    retryFlag,
                    dialogState,
                    flowState,
                    false
                )
            }
            else -> {
                // Every other mode, such as 1 or -1, passes true. All other arguments are the same
                // as in mode 0.
                FlingHandler.settleFling(
                    ownerRef,
                    state,
                    service,
                    client,
                    session,
                    settings,
                    scope,
                    errorState,
                    retryFlag,
                    dialogState,
                    flowState,
                    true
                )
            }
        }
    }
}
