package app.wallet

import org.json.JSONObject

/**
 * JSON accessors and post helpers called by the screens as JsonHelper.x (Java callers as statics).
 */
object JsonHelper {
    @JvmStatic
    fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    @JvmOverloads
    fun getString(json: JSONObject, key: String, default: String = ""): String = json.string(key, default)

    @JvmStatic
    fun stringOrDefault(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun text(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun doubleOrNull(json: JSONObject, key: String): Double? = json.doubleOrNull(key)

    /** A candle's price under [key], or null when the candle has none. */
    @JvmStatic
    fun close(candle: JSONObject, key: String): Double? = candle.doubleOrNull(key)

    @JvmStatic
    fun objectList(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    @JvmStatic
    fun jsonList(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    @JvmStatic
    fun candles(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    /** The post as shown with its latest like state; without a reaction the parsed post stands. */
    @JvmStatic
    internal fun withReaction(post: Post, reaction: PostReaction?): Post =
        if (reaction == null) post else post.copy(likes = reaction.likes, liked = reaction.liked)

    /** The entries of the array under [key] (objects stay JSONObject); empty when there is no array. */
    @JvmStatic
    fun getArray(json: JSONObject, key: String): List<Any?> {
        val array = json.optJSONArray(key) ?: return emptyList()
        return (0 until array.length()).map { array.opt(it) }
    }
}
