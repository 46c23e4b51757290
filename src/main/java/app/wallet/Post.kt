package app.wallet

import org.json.JSONObject

data class Post(
    @JvmField val id: String,
    @JvmField val author: Person,
    @JvmField val text: String,
    val asset: String,
    val created: Long,
    val likes: Int,
    val replies: Int,
    val liked: Boolean,
    val media: JSONObject?,
    val source: String,
    val raw: JSONObject,
) {
    /**
     * Empty companion, kept as a place for factory extensions.
     */
    companion object
}
