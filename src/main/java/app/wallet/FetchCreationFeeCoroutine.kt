/*
 * Loads the creation fee from the config endpoint into feeState, or stores the failure message in
 * errorState.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

internal suspend fun FetchCreationFeeCoroutine(
    viewModel: TokenViewModel,
    feeState: MutableState<String?>,
    errorState: MutableState<String?>,
) {
    try {
        feeState.value = viewModel.apiClient.getJson("/api/nadfun/config", false)!!
            .let { getString(it, "creationFeeMON", "") }
    } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
        errorState.value = e.message
    }
}
