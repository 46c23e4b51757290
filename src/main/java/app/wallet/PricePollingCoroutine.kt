package app.wallet

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

class PricePollingCoroutine(
    private val preserveSelection: Boolean,
    private val viewModel: TokenViewModel,
    private val token: String,
    private val coin: String,
    private val network: String,
    private val tokensState: MutableState<String>,
    private val statusState: MutableState<String?>,
    private val errorState: MutableState<JSONObject?>,
) {
    // Polls every 15 seconds until the coroutine is cancelled.
    suspend fun run() {
        while (true) {
            // The delay comes first, so the first refresh happens 15 seconds after start, not
            // immediately.
            delay(15_000)
            // Any other tab, or a kept selection, refreshes the token list instead of prices.
            if (tokensState.value == "Tokens" && !preserveSelection) {
                viewModel.refreshPrices(token)
                if (statusState.value in listOf("New", "Graduated")) {
                    try {
                        val detail = viewModel.client.fetchTokens(coin, true)
                        val currentItems = viewModel.portfolio.value.pages[token]?.items.orEmpty()
                        val first = detail.jsonObjects("tokens").firstOrNull()
                        if (first != null) {
                            val currentTimerId: String? = first.string("id", "")
                            // string() with a "" default is not expected to return null, so an
                            // entry without an id compares as "" against the current first id.
                            if (currentTimerId != null) {
                                val currentFirstId = (currentItems.firstOrNull() as JSONObject?)?.string("id", "")
                                // A different first entry means newer tokens are available.
                                if (currentTimerId != currentFirstId) {
                                    // errorState receives the whole fetched response, not an
                                    // error, which tells observers newer tokens exist.
                                    errorState.value = detail
                                }
                            }
                        }
                    } catch (cancelled: CancellationException) {
                        throw cancelled
                    } catch (_: Exception) {
                    }
                }
            } else {
                viewModel.refreshTokens(token, coin, network)
            }
        }
    }
}
