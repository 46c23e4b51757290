package app.wallet

import kotlinx.coroutines.CoroutineScope

/**
 * Retries a fling settle; mode 0 passes false as the last flag, any other mode passes true.
 */
class RetryAction(
    private val ownerRef: kotlin.jvm.internal.x_2,
    private val state: a0.f0_2,
    private val service: F0.A_2,
    private val client: G0.e_2,
    private val session: E.d_2,
    private val settings: a0.b0_2,
    private val scope: CoroutineScope,
    private val flowState: a0.b0_2,
    private val errorState: a0.b0_2,
    private val dialogState: s.d_2,
    private val retryFlag: a0.b0_2,
    private val mode: Int
) : () -> Unit {
    /**
     * Both branches pass the same arguments and differ only in the final flag.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                FlingHandler.settleFling(
                    ownerRef,
                    state,
                    service,
                    client,
                    session,
                    settings,
                    scope,
                    flowState,
                    errorState,
                    dialogState,
                    retryFlag,
                    false
                )
            }
            else -> {
                FlingHandler.settleFling(
                    ownerRef,
                    state,
                    service,
                    client,
                    session,
                    settings,
                    scope,
                    flowState,
                    errorState,
                    dialogState,
                    retryFlag,
                    true
                )
            }
        }
    }
}
