/*
 * Fetches the owner's benefits as JSON into resultState, or puts the failure message into
 * errorState.
 */
package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class BenefitsLoader(
    private val api: TokenViewModel,
    private val owner: String,
    private val resultState: MutableState<JSONObject?>,
    private val errorState: MutableState<String?>
) {
    suspend fun load() {
        try {
            // The owner is percent-encoded so characters like & or = stay inside the query value.
            resultState.value = api.client.request("/api/benefits?owner=${Uri.encode(owner)}", auth = true)
        } catch (exception: Exception) {
            // A thrown exception may have no message, so errorState can be set to null here.
            errorState.value = exception.message
        }
    }
}
