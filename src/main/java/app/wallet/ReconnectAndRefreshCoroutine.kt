/*
 * Reconnects the API client, then refreshes the price, spot and detail state. A loading flag is
 * held for the whole attempt, and any error message is stored.
 */
package app.wallet

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun ReconnectAndRefreshCoroutine(
    context: Context,
    viewModel: TokenViewModel,
    loading: MutableState<Boolean>,
    pricesState: MutableState<Boolean>,
    spotState: MutableState<Boolean>,
    detailState: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    setLoading(loading, true)
    try {
        PostParser.reconnect(context, viewModel.apiClient)
        refreshAll(viewModel, pricesState, spotState, detailState)
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        // Because this runs in finally, loading is cleared after success and after failure alike.
        setLoading(loading, false)
    }
}
