/*
 * Returns the active session for the "topic" string read from the JSON params.
 */
package app.wallet

import com.valtatix.sign.client.a_2
import org.json.JSONObject

class ActiveSessionLookup(private val params: JSONObject) {
    fun lookup() =
        a_2.b.getActiveSessionByTopic(JsonUtils.getString(params, "topic", ""))
}
