package com.valtatix.android.internal.common.model

/**
 * A pairing with a peer: the topic both sides listen on, the symmetric key of that topic, the
 * relay protocol, when it expires (seconds) and the peer's metadata once known.
 */
data class Pairing(
    val topic: String,
    val symKey: String,
    val relayProtocol: String,
    val expiry: Long,
    val peerAppMetaData: AppMetaData? = null,
    val isActive: Boolean = false,
) {
    companion object {
        /**
         * Reads a pairing URI: `wc:{topic}@2?relay-protocol=irn&symKey={hex}&expiryTimestamp={s}`.
         */
        fun fromUri(uri: String, nowSeconds: Long = System.currentTimeMillis() / 1000): Pairing {
            require(uri.startsWith("wc:")) { "Pairing URI must start with wc:" }
            val at = uri.indexOf('@')
            val question = uri.indexOf('?')
            // at > 3 keeps the topic non-empty, so "wc:@2?..." is refused.
            require(at > 3 && question > at) { "Malformed pairing URI" }
            val topic = uri.substring(3, at)
            // Only version 2 is accepted.
            require(uri.substring(at + 1, question) == "2") { "Unsupported pairing version" }
            // Parts without '=' are dropped; a repeated key keeps its last value.
            val query = uri.substring(question + 1).split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val symKey = requireNotNull(query["symKey"]) { "Pairing URI has no symKey" }
            // Checks length only; a non-hex digit fails later, when the key is decoded.
            require(symKey.length == 64) { "symKey must be 32 bytes of hex" }
            // No expiryTimestamp means five minutes from now: now 1000 gives 1300. A non-number
            // throws.
            val expiry = query["expiryTimestamp"]?.toLong() ?: (nowSeconds + FIVE_MINUTES)
            return Pairing(topic, symKey, query["relay-protocol"] ?: "irn", expiry)
        }

        const val FIVE_MINUTES = 300L
    }
}
