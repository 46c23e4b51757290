package app.wallet

import android.net.Uri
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
}
