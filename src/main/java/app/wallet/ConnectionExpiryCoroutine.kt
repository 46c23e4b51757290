/*
 * On an expired proposal, fails the store's pending completion with an expiry error, but only when
 * the proposal's pairing topic equals the store's current topic.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope

class ConnectionExpiryCoroutine(
    val request: app.dispatch2.ExpiredProposal,
    val connection: PortfolioStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (request.pairingTopic == connection.topic) {
            // With no pending completion the safe call does nothing.
            connection.pending?.completeExceptionally(IllegalStateException("Connection expired. Try again."))
        }
    }
}
