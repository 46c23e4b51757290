/*
 * Click callback that writes a JSON field into the shared state: the owner field for kind 0, the
 * id field for any other kind.
 */
package app.wallet

import org.json.JSONObject

class ProfileFieldSetter(
    private val json: JSONObject,
    private val state: a0.b0_2<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> state.value = JsonHelper.string(json, "owner", "")
            else -> state.value = JsonHelper.string(json, "id", "")
        }
        return Unit
    }
}
