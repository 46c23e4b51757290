package app.wallet

import app.dispatch2.DispatchRequest

internal class CancelWalletConnectionAction(
    private val request: DispatchRequest,
    private val session: PortfolioStore
) {
    suspend operator fun invoke(): Unit {
        // Only the active connection request is failed; cancelling any other request does nothing.
        if (request.id == session.activeId) {
            session.pending?.completeExceptionally(
                IllegalStateException(
                    "Wallet connection cancelled"
                )
            )
        }
    }
}
