/*
 * Runs the token lookup on the main dispatcher, then either stores the returned session in the
 * Compose state or reports an error through the view model.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenDetailsLoader(
    val viewModel: WalletViewModel,
    val token: String,
    val state: MutableState<AccountSession?>
) {
    suspend fun run() {
        try {
            val result = withContext(Dispatchers.Main.immediate) {
                TokenLookupLambda(token, viewModel)
            }
            // A null result keeps the previous state and shows an error, while any non-session
            // result makes this cast throw into the catch below.
            val session = result as AccountSession?
            if (session != null) {
                // Read but never used
                val palette = ColorTokens.palette
                state.value = session
            } else {
                viewModel.showError("Token details unavailable")
            }
        } catch (e: Exception) {
            val message = e.message
            viewModel.showError(message ?: "Could not load token")
        }
    }
}
