/*
 * Saves a market alert for one asset, then refreshes three pieces of state, with a loading flag
 * set throughout. A second, non-suspending overload wraps the same work as a lambda that runs in a
 * CoroutineScope. It casts its loosely typed state holders to the types the suspend version
 * expects.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun SetMarketAlertCoroutine(
    viewModel: TokenViewModel,
    asset: String,
    enabled: Boolean,
    loadingState: MutableState<Boolean>,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>,
    thirdState: MutableState<Any?>,
    errorState: MutableState<String?>,
) {
    setLoading(loadingState, true)
    try {
        viewModel.apiClient.postJson(
            "/api/market-alerts",
            JSONObject().put("asset", asset).put("enabled", enabled).put("thresholdBps", 500),
            null,
        )
        refreshAll(viewModel, firstState, secondState, thirdState)
    } catch (e: Exception) {
        errorState.value = e.message
    } finally {
        // Clearing loading in finally resets the flag even when the post or the refresh throws.
        setLoading(loadingState, false)
    }
}

/** The coroutine body as the alerts list's switch launches it (RelayLazyColumnContent 4; the trailing continuation is unused). */
@Suppress("UNCHECKED_CAST")
internal fun SetMarketAlertCoroutine(
    viewModel: TokenViewModel, asset: String, enabled: Boolean, loadingState: MutableState<*>, firstState: MutableState<*>,
    secondState: MutableState<*>, thirdState: MutableState<*>, errorState: MutableState<*>, continuation: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    SetMarketAlertCoroutine(viewModel, asset, enabled, loadingState as MutableState<Boolean>, firstState as MutableState<Any?>,
        secondState as MutableState<Any?>, thirdState as MutableState<Any?>, errorState as MutableState<String?>)
}
