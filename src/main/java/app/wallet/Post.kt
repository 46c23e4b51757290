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
    /** The post's id, under the name the list rows read it by. */
    val postId: String get() = id

    /**
     * Empty companion, kept as a place for factory extensions.
     */
    companion object
}
