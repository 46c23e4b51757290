/*
 * Hands the wrapped callback one value taken from the payload, with kind choosing which one: an id
 * string, an address string, a tokenAddress string, a TokenItemView.algorithmItem result, or a
 * copy of the payload marked buy or sell and passed with "spot" to T_2.j. It returns Unit for
 * every kind.
 */
package app.wallet

import org.json.JSONObject

class JsonFieldCallback(
    val callback: (Any?) -> Any?,
    val payload: JSONObject,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            // The address value is passed as the default for tokenAddress, so address is used when
            // tokenAddress is absent, and an empty string when both are.
            0 -> {
                val payload = this.payload
                val callback = this.callback
                val payload2 = this.payload
                callback.invoke(
                    JsonHelper.string(payload, "tokenAddress", JsonHelper.string(payload2, "address", "")),
                )
                return Unit
            }
            1 -> {
                val callback = this.callback
                val payload = this.payload
                callback.invoke(
                    JsonHelper.string(payload, "id", ""),
                )
                return Unit
            }
            2 -> {
                callback.invoke(TokenItemView.algorithmItem(payload))
                return Unit
            }
            3 -> {
                callback.invoke(
                    JsonHelper.string(payload, "id", ""),
                )
                return Unit
            }
            4 -> {
                // The payload is parsed back from its string form, so adding nativeSide changes a
                // copy and leaves the shared payload untouched.
                val sessionData = JSONObject(payload.toString()).put("nativeSide", "buy")
                callback.invoke(
                    androidx.lifecycle.T_2.j(sessionData, "spot"),
                )
                return Unit
            }
            5 -> {
                val sessionData = JSONObject(payload.toString()).put("nativeSide", "sell")
                callback.invoke(
                    androidx.lifecycle.T_2.j(sessionData, "spot"),
                )
                return Unit
            }
            else -> {
                callback.invoke(
                    JsonHelper.string(payload, "address", ""),
                )
                return Unit
            }
        }
    }
}
