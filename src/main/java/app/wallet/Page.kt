/*
 * Holds one page of feed items with its cursor, total, loading flag, error text and at value;
 * tokens keeps only the JSONObject items.
 */
package app.wallet

import org.json.JSONObject

data class Page(
    val items: List<Any> = emptyList(),
    @JvmField val cursor: String? = null,
    val total: Int = 0,
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    val at: Long = 0L
) {
    /** The items that are token rows. */
    val tokens: List<JSONObject> get() = items.filterIsInstance<JSONObject>()
}
