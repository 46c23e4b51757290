/*
 * Finds one Perpl perpetual market in the authenticated /api/perps list and stores item.j("perps")
 * in the market state, or shows a message when nothing matches or the request fails.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.lifecycle.j

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class LoadPerplMarket(val viewModel: TokenViewModel, val symbol: String, val marketState: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val item = viewModel.apiClient.get("/api/perps", authenticated = true).list("markets").firstOrNull {
                // The perpl: prefix is dropped first, so "perpl:BTC" matches id "BTC" with venue
                // exactly "Perpl", and the first match wins.
                it.string("id", "") == symbol.removePrefix("perpl:") && it.string("venue", "") == "Perpl"
            }
            if (item != null) {
                marketState.value = item.j("perps")
            } else {
                viewModel.showMessage("Perpl market unavailable")
            }
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still stops, since the general catch below would swallow
            // it.
            throw e
        } catch (e: Exception) {
            // Any other failure, including the network call's, is shown as a message instead of
            // being thrown.
            viewModel.showMessage(e.message)
        }
    }
}
