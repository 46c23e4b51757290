/*
 * Refreshes an owner's benefits: it sets loading, posts the owner to the refresh endpoint, stores
 * the returned object, reloads the view model, records any exception message as the error, and
 * always clears loading at the end.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

private class RefreshBenefitsAction(
    private val viewModel: TokenViewModel,
    private val owner: String,
    private val loadingState: MutableState<Boolean>,
    private val benefitsState: MutableState<JSONObject?>,
    private val errorState: MutableState<String?>,
) {
    suspend fun run() {
        ScreenHelpers.setLoading(loadingState, true)
        try {
            benefitsState.value =
                viewModel.client.post("/api/benefits/refresh", JSONObject().put("owner", owner), null)
            // Runs only if the post returned without throwing; on failure, benefitsState keeps its
            // old value.
            viewModel.reload()
        } catch (exception: Exception) {
            errorState.value = exception.message
        } finally {
            ScreenHelpers.setLoading(loadingState, false)
        }
    }
}
