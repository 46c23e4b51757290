package app.wallet

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** A post as the notification and list screens hand it on. */
typealias PostState = Post

/** Reads posts and links out of the backend's replies. */
object PostParser {
    /** The link as a Uri; null when there is none. */
    @JvmStatic
    fun toUri(url: String): Uri? = url.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }

    /** The post a /api/post reply holds (the reply itself, or its "post" object). */
    @JvmStatic
    fun parse(json: JSONObject): Post = Post.parse(json.optJSONObject("post") ?: json)

    @JvmStatic
    fun parsePost(json: JSONObject): Post = parse(json)

    /** The reply fetchUrl kept under key in the app's "replies" preferences, or null when none is kept. */
    suspend fun loadPrefs(context: Context, key: String): JSONObject? = withContext(Dispatchers.IO) {
        context.getSharedPreferences("replies", Context.MODE_PRIVATE).getString(key, null)?.let { JSONObject(it) }
    }

    /**
     * Fetches url (a signed-in GET) through client and keeps the reply in the app's "replies"
     * preferences under key (the url when null), where loadPrefs finds it again.
     */
    suspend fun fetchUrl(client: ApiClient, context: Context, key: String?, url: String): JSONObject {
        val reply = client.get(url, authenticated = true)
        withContext(Dispatchers.IO) {
            context.getSharedPreferences("replies", Context.MODE_PRIVATE).edit().putString(key ?: url, reply.toString()).apply()
        }
        return reply
    }
}
