/*
 * Posts a league enrollment for one feed through the container's API and publishes either the
 * response or the exception message into Compose states. The loading flag is raised before the
 * request and cleared in finally, so it drops back to false on success and on failure alike.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class LeagueEnrollCoroutine(
    private val appContainer: AppContainer,
    private val loadingState: MutableState<Boolean>,
    private val feedIdState: MutableState<String>,
    private val feedItems: ArrayList<JSONObject>,
    private val enrollResultState: MutableState<JSONObject?>,
    private val errorState: MutableState<String?>
) {
    suspend fun run() {
        loadingState.value = true
        try {
            // No feed chosen: fall back to the id of the first listed feed
            val feedId = feedIdState.value.let { id ->
                if (id.isBlank()) {
                    // An empty list makes first() throw, and the catch below turns that into an
                    // error message instead of a result.
                    feedItems.first().stringOrDefault("id", "")
                } else {
                    id
                }
            }
            val resp = appContainer.api.post("/api/league/enroll", JSONObject().put("feed", feedId), null)
            enrollResultState.value = resp
        } catch (e: Exception) {
            errorState.value = e.message
        } finally {
            loadingState.value = false
        }
    }
}
