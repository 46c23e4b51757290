package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Polls one order after it is submitted.
 */
class PollOrderStatus(val ownerViewModel: TokenViewModel, val request: AccountSession) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Up to 20 checks, one second apart, until the entry exists and is neither refreshing nor waiting
        repeat(20) {
            // The lookup below reads the map after updateOrder, so the update must come first.
            ownerViewModel.updateOrder(request)
            // The map is keyed by the lowercased id, so mixed-case ids still match.
            val status = ownerViewModel.orders.value[request.id.lowercase()]
            // After the last attempt the loop ends without reporting, even if the order is still
            // pending.
            if (status == null || status.optBoolean("refreshing") || status.optBoolean("waiting")) delay(1_000) else return
        }
    }
}
