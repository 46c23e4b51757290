/*
 * Posts an owner's enabled flag to the badge endpoint. The JSON reply is stored in result, or, on
 * any exception, its message goes to errorMessage.
 */
package k6

import app.wallet.TokenViewModel

import androidx.compose.runtime.MutableState
import org.json.JSONObject

private suspend fun BadgeUpdateJob(
    repository: TokenViewModel,
    owner: String,
    enabled: Boolean,
    result: MutableState<JSONObject?>,
    errorMessage: MutableState<String?>
) {
    try {
        val payload = JSONObject().put("owner", owner).put("enabled", enabled)
        val json = repository.client.post("/api/benefits/badge", payload, null) as JSONObject?
        result.value = json
    } catch (err: Exception) {
        errorMessage.value = err.message
    }
}
