/*
 * Fails a waiting deferred with an IllegalStateException whose message depends on kind, then
 * returns Unit whatever argument was passed.
 */
package app.wallet

import kotlinx.coroutines.CompletableDeferred

class ConnectionFailureHandler(
    val deferred: CompletableDeferred<*>,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        // Any kind outside 0 to 2 falls back to the generic message.
        val message =
            when (kind) {
                0 -> "Wallet relay unavailable"
                1 -> "Wallet connection unavailable"
                2 -> "Wallet request unavailable"
                else -> "Could not connect wallet"
            }
        deferred.completeExceptionally(IllegalStateException(message))
        return Unit
    }
}
