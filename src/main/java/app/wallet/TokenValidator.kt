package app.wallet

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Reads the claims of a JWT access token (without checking its signature, which is the server's
 * job) so the SDK can tell when the token must be refreshed.
 */
class TokenValidator(private val clock: () -> Long = { System.currentTimeMillis() / 1000 }) {

    /** The expiry claim of a token, in epoch seconds; null when the token has none. */
    class Claims(val expiresAt: Long?, private val now: Long) {
        /** A token counts as expired from [EXPIRY_MARGIN_SECONDS] before its expiry, or when unreadable. */
        fun isExpired(): Boolean = expiresAt == null || now >= expiresAt - EXPIRY_MARGIN_SECONDS
    }

    fun parse(token: String): Claims {
        val exp = runCatching {
            // A token without a second dot-separated segment throws here; that, bad Base64 and bad
            // JSON all end as a null expiry.
            val payload = token.split('.')[1]
            val json = String(java.util.Base64.getUrlDecoder().decode(payload), Charsets.UTF_8)
            // An exp that is missing or not a whole number is null, which isExpired counts as
            // expired.
            Json.parseToJsonElement(json).jsonObject["exp"]?.jsonPrimitive?.longOrNull
        }.getOrNull()
        // The clock is read once, at parse. Example: exp 1000, now 970 → expired, since 970 ≥ 1000
        // − 30.
        return Claims(exp, clock())
    }

    /** The JSON the DI graph hands the reader, made on first use. */
    var value: Lazy<Any>? = null

    companion object {
        const val EXPIRY_MARGIN_SECONDS = 30L
    }
}
