/*
 * Completes the session's pending value with an "Wallet connection cancelled" exception, but only
 * when the expired request's id matches the session's current request id.
 */
package app.wallet

import app.dispatch2.ExpiredRequest

internal class CancelWalletConnectionAction(
    private val request: ExpiredRequest,
    private val session: PortfolioStore
) {
    suspend operator fun invoke(): Unit {
        if (request.id == session.requestId) {
            session.pending?.completeExceptionally(
                IllegalStateException(
                    "Wallet connection cancelled"
                )
            )
        }
    }
}
