package app.wallet

import org.json.JSONObject

/** Reads back a native pairing that MultiAdapter.savePendingPairing stored. */
object PairingParser {
    /**
     * The pairing in json ({id, verifier, code, expires} with expires in epoch seconds); null when a
     * field is missing or the pairing has expired by nowSeconds.
     */
    @JvmStatic
    fun parse(json: JSONObject, nowSeconds: Long): NativePairing? {
        val id = json.string("id")
        val verifier = json.string("verifier")
        val expires = json.optLong("expires")
        if (id.isEmpty() || verifier.isEmpty() || expires <= nowSeconds) return null
        return NativePairing(id, verifier, json.string("code"), expires)
    }
}
