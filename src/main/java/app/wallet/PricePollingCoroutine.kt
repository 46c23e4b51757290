/*
 * Runs an endless refresh loop that wakes every 15 seconds and updates token data through the view
 * model. On the Tokens tab, when no selection is preserved, it refreshes prices. For the New and
 * Graduated categories it also refetches the list and compares the first id with the stored page,
 * putting the response in newerState when they differ. In every other case it refreshes the full
 * token list.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

class PricePollingCoroutine(
    private val preserveSelection: Boolean,
    private val viewModel: TokenViewModel,
    private val key: String,
    private val path: String,
    private val field: String,
    private val tabState: MutableState<String>,
    private val categoryState: MutableState<String?>,
    private val newerState: MutableState<JSONObject?>,
) {
    // Polls every 15 seconds until the coroutine is cancelled.
    suspend fun run() {
        while (true) {
            delay(15_000)
            // The tab is read fresh on each pass, but preserveSelection is fixed for the
            // coroutine's life, so when it is true every pass takes the full-refresh branch.
            if (tabState.value == "Tokens" && !preserveSelection) {
                viewModel.refreshPrices(key)
                if (categoryState.value in listOf("New", "Graduated")) {
                    try {
                        val detail = viewModel.client.fetchTokens(path, true)
                        val currentItems = viewModel.portfolio.value.pages[key]?.items.orEmpty()
                        val first = detail.jsonObjects("tokens").firstOrNull()
                        if (first != null) {
                            val currentTimerId: String? = first.string("id", "")
                            if (currentTimerId != null) {
                                val currentFirstId = (currentItems.firstOrNull() as JSONObject?)?.string("id", "")
                                // A different first entry means newer tokens are available.
                                if (currentTimerId != currentFirstId) {
                                    // newerState receives the whole fetched response, which
                                    // tells observers newer tokens exist.
                                    newerState.value = detail
                                }
                            }
                        }
                    } catch (cancelled: CancellationException) {
                        // Cancellation is rethrown so that stopping the coroutine during the fetch
                        // ends the loop; every other failure is ignored and the next pass tries
                        // again.
                        throw cancelled
                    } catch (_: Exception) {
                    }
                }
            } else {
                viewModel.refreshTokens(key, path, field)
            }
        }
    }
}
