/*
 * Fetches signals for the given owner, URL-encoded into the query, and puts the result in
 * resultState. On failure it stores the error message instead and leaves resultState unchanged.
 */
package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class SignalsLoader(private val repository: WalletViewModel, private val owner: String, private val resultState: MutableState<JSONObject?>, private val errorState: MutableState<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            resultState.value = repository.api.request("/api/signals?owner=${Uri.encode(owner)}", true)
        } catch (error: Exception) {
            errorState.value = error.message
        }
    }
}
