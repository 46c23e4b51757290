/*
 * Holds a native pairing request. toJson keeps only id and verifier, and connectUrl embeds only
 * the id.
 */
package app.wallet

import org.json.JSONObject

data class NativePairing(
    val id: String,
    val verifier: String,
    val code: String,
    val expires: Long,
) {
    val connectUrl: String
        get() = "https://app.example/connect-native?nativeRequest=$id&view=account"

    fun toJson(): JSONObject = JSONObject().put("id", id).put("verifier", verifier)
}
