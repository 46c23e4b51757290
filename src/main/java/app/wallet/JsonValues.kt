package app.wallet

import org.json.JSONObject

/** JSON accessors under the name the research and token lists use. */
object JsonValues {
    /**
     * Static so Java callers can use it; it only delegates to the JSONObject string extension.
     */
    @JvmStatic
    fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    /** The entries of the array under key; empty when there is none. */
    @JvmStatic
    fun objects(json: JSONObject, key: String): List<Any?> = JsonHelper.getArray(json, key)
}
