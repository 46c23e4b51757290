/*
 * Polls candle data every thirty seconds while the given scope stays active, writing loading,
 * error and candle values into Compose states.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject

class CandlePoller(
    private val repo: WalletViewModel,
    private val interval: OrderFactory,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val symbolState: MutableState<String?>,
    private val candlesState: MutableState<JSONObject?>,
) {
    suspend fun poll(scope: CoroutineScope) {
        while (scope.isActive) {
            loadingState.value = true; errorState.value = null
            // Cancellation is rethrown so the loop ends, other failures only set the error text,
            // and loading is cleared on every path.
            try {
                val data = repo.loadCandles(interval, symbolState.value, true)
                // An empty candle list is treated as a failure, so the earlier candles stay in
                // place and the error state is set instead.
                if (CandleParser.candlesOf(data).isEmpty()) throw ApiException(404, "No hourly candles yet")
                candlesState.value = data
            } catch (e: CancellationException) { throw e }
            catch (e: Exception) { errorState.value = if (e is ApiException) e.message else "Candles unavailable" }
            finally { loadingState.value = false }
            delay(30_000)
        }
    }
}
