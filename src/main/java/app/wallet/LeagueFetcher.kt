/*
 * Stores the authenticated league response in leagueState. Any exception's message goes to
 * errorState instead, leaving leagueState unchanged.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class LeagueFetcher(
    val apiClient: WalletViewModel,
    val leagueState: MutableState<JSONObject?>,
    val errorState: MutableState<String?>,
) {
    suspend fun fetch() {
        try {
            val response = apiClient.apiClient.request("/api/league", isAuthenticated = true)
            leagueState.value = response
        } catch (e: Exception) {
            errorState.value = e.message
        }
    }
}
