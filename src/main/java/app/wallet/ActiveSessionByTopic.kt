/*
 * Suspend block returning the active session for the params' "topic", using an empty topic when
 * the key is absent.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ActiveSessionByTopic(val params: JSONObject) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        com.valtatix.sign.client.a_2.b.getActiveSessionByTopic(JsonHelper.optString(params, "topic", ""))
}
