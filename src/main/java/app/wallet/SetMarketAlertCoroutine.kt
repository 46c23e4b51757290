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
        // Refresh happens only after the post succeeds; a failed post skips it and reports the
        // message.
        refreshAll(viewModel, firstState, secondState, thirdState)
    } catch (e: Exception) {
        errorState.value = e.message
    } finally {
        setLoading(loadingState, false)
    }
}
