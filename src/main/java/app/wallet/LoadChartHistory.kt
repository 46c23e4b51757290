/*
 * Loads the profile's chart history into Compose state, but only while the History tab is showing
 * and any session is signed in. It raises the refreshing flag and fetches the chart either from
 * the repository or through a CommunityLoadJob on the main dispatcher. It then stores the chart
 * and its title, and sets a message when no points exist. The flag is lowered in the finally
 * block, whatever the outcome.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoadChartHistory(
    val session: ProviderTarget?,
    val profile: OrderFactory,
    val repository: WalletViewModel,
    val chartError: MutableState<Any?>,
    val isHidden: MutableState<Boolean>,
    val selectedTab: MutableState<String?>,
    val isSignedIn: MutableState<Boolean>,
    val chartMessage: MutableState<String?>,
    val isRefreshing: MutableState<Boolean>,
    val chartKey: MutableState<String?>,
    val chartHistory: MutableState<JSONObject?>,
    val chartTitle: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = profile.json
        // Both guards return before touching any state, so an ignored call leaves the previous
        // chart and message as they were.
        if (this.isHidden.value || this.selectedTab.value != "History") {
            return
        }
        if (this.session != null && !this.isSignedIn.value) {
            return
        }
        this.chartMessage.value = null
        JsonUtils2.setFlag(this.isRefreshing, true)
        try {
            // Profiles not flagged nadfun, or flagged and graduated, take the repository path; for
            // example nadfun true with graduated false goes through CommunityLoadJob instead.
            val cacheable = !target.optBoolean("nadfun") || target.optBoolean("graduated")
            val historyQuery = this.chartKey.value
            val loaded =
                if (cacheable) {
                    this.repository.fetchChart(profile, historyQuery, false)
                } else {
                    withContext(Dispatchers.Main.immediate, CommunityLoadJob(this.repository, profile, historyQuery))
                }
            this.chartError.value = null
            // A chart without points falls back to the one kept on the profile
            this.chartHistory.value =
                loaded?.takeIf { JsonUtils2.chartPoints(it).isNotEmpty() } ?: JsonUtils2.fallbackChart(profile) ?: loaded
            this.chartTitle.value = this.chartKey.value
            if (JsonUtils2.chartPoints(this.chartHistory.value!!).isEmpty()) {
                this.chartMessage.value = "No chart history yet"
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            this.chartMessage.value = if (error is UserFacingException) error.message else "Chart unavailable"
        } finally {
            JsonUtils2.setFlag(this.isRefreshing, false)
        }
    }
}
