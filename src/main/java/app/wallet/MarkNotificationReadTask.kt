/*
 * Marks one notification read on the server, then opens what it points to and refreshes the post
 * lists. Any exception, including one from the first request, stops the remaining steps and is
 * stored in refreshError.
 */
package app.wallet

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

internal class MarkNotificationReadTask(
    private val accountViewModel: WalletViewModel,
    private val notification: JSONObject,
    private val applyPost: Function1<PostState, Unit>,
    private val applyNotification: Function1<String, Unit>,
    private val posts: a0.b0_2<Any?>,
    private val userPosts: a0.b0_2<Any?>,
    private val savedPosts: a0.b0_2<Any?>,
    private val refreshError: a0.b0_2<String?>,
) {
    suspend fun execute() {
        try {
            accountViewModel.apiClient.post("/api/notifications/read", JSONObject().put("ids", JSONArray().put(JsonUtils2.optString(this.notification, "id", ""))), null)
            val uri = PostParser.toUri(JsonUtils2.optString(this.notification, "url", ""))
            val id = JsonUtils2.optString(this.notification, "post", "")
            // A non-empty post id wins, and that post is fetched and parsed. Otherwise the url's
            // token query parameter, or else its id, goes to applyNotification.
            if (id.length > 0) {
                this.applyPost.invoke(PostParser.parse(accountViewModel.apiClient.get("/api/post?id=" + Uri.encode(id), true)))
            } else {
                val value = uri?.getQueryParameter("token") ?: uri?.getQueryParameter("id")
                if (value != null) {
                    this.applyNotification.invoke(value)
                }
            }
            // Runs on both branches, even when neither handler was called.
            refreshAll(accountViewModel, posts, userPosts, savedPosts)
        } catch (e: Exception) {
            refreshError.value = e.message
        }
    }
}
