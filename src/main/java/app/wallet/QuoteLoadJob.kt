/*
 * Loads a quote for the typed amount. It first clears quote, error and loading, and returns if the
 * input is disabled, the market is not spot or the amount fails isValidAmount. Otherwise it waits
 * 240 ms and then calls fetchQuote with the selection.
 */
package app.wallet

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

suspend fun loadQuote(
    asset: OrderFactory,
    viewModel: WalletViewModel,
    quote: a0.b0_2<Any?>,
    error: a0.b0_2<Any?>,
    loading: a0.b0_2<Any?>,
    enabled: a0.b0_2<Any?>,
    amount: a0.b0_2<Any?>,
    selection: a0.b0_2<Any?>
) {
    quote.value = null
    error.value = null
    loading.value = false
    if (!(enabled.value as Boolean) || asset.marketType != "spot" || !JsonUtils2.isValidAmount(amount.value as String?)) {
        return
    }
    // delay can be cancelled, so a job cancelled during this wait never reaches fetchQuote.
    delay(240L)
    loading.value = true
    try {
        quote.value = viewModel.fetchQuote(asset, selection.value as String, amount.value as String?)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = e.message ?: "No quote for this amount"
    } finally {
        loading.value = false
    }
}
