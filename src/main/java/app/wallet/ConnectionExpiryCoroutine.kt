package app.wallet

import kotlinx.coroutines.CoroutineScope

class ConnectionExpiryCoroutine(
    val request: C6.m_2,
    val connection: PortfolioStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only a request for the current topic fails the pending wait; requests for other topics
        // are ignored.
        if (request.d == connection.topic) {
            connection.pendingDeferred?.completeExceptionally(IllegalStateException("Connection expired. Try again."))
        }
    }
}
