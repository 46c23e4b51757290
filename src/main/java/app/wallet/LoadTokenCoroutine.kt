/*
 * Loads the signed-in user's token data into the given Compose states; without a current user it
 * does nothing, and any exception's message goes into errorState instead of escaping.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class LoadTokenCoroutine(
    private val viewModel: TokenViewModel,
    private val profileState: MutableState<JSONObject?>,
    private val tokenState: MutableState<String?>,
    private val priceState: MutableState<String?>,
    private val errorState: MutableState<String?>,
) {
    suspend fun run() {
        if (viewModel.currentUser() == null) return
        try {
            loadTokenData(viewModel, profileState, tokenState, priceState)
        } catch (cause: Exception) {
            errorState.value = cause.message
        }
    }
}
