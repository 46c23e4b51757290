/*
 * Polls the feed every 12 seconds and counts how many returned posts are not already shown in
 * previousPosts, writing that count to newPostCount. The loop ends only by cancellation, and any
 * other failure skips the round.
 */
package app.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

class PostPoller(
    private val owner: WalletViewModel,
    private val url: String,
    private val previousPosts: MutableState<List<JSONObject>>,
    private val newPostCount: MutableIntState,
) {
    suspend fun run() {
        while (true) {
            try {
                // The wait comes first, so the first request is sent 12 seconds after start.
                delay(12_000)
                val response =
                    owner.apiClient.request(
                        "$url&observe=0",
                        invalidateOnStatus = true,
                    ) as JSONObject
                // Posts without an id map to an empty string, so they match one another.
                val visibleIds =
                    previousPosts.value
                        .map { JsonHelper.getString(it, "id", "") }
                        .toSet()
                // Shown ids {a, b} and returned a, b, c, d give a count of 2.
                newPostCount.intValue =
                    JsonHelper
                        .getArray(response, "posts")
                        .count { !visibleIds.contains(JsonHelper.getString(it as JSONObject, "id", "")) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Polling errors are ignored; the next round tries again.
            }
        }
    }
}
