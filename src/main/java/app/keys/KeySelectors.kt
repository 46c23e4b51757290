package app.keys

import org.json.JSONObject

/** The launch list's token rows: kind 28 a row's key (the token's id), 29 its content type. */
class KeySelectors(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        // Id "42" gives "launch:42"; rows without an id all get "launch:".
        28 -> "launch:" + (item as JSONObject).optString("id")
        29 -> "token"
        else -> throw IllegalArgumentException("KeySelectors kind $kind")
    }
}
