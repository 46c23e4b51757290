/*
 * Each reply pairs the shared status and error with a value typed per call: a nullable string for
 * register and unregister, and a KeyServerResponse.ResolveInvite for resolving an invite.
 */
package com.valtatix.android.keyserver.model

import com.squareup.moshi.JsonClass

/**
 * Replies of the key server's HTTP API: a status, an optional error and the call's value.
 */
sealed class KeyServerHttpResponse {
    /**
     * Every subtype overrides these, so callers can check the outcome without knowing which call
     * answered.
     */
    abstract val status: String
    abstract val error: Error?

    data class Error(val message: String, val name: String)

    @JsonClass(generateAdapter = true)
    data class RegisterIdentity(override val status: String, override val error: Error?, val value: String?) : KeyServerHttpResponse()

    @JsonClass(generateAdapter = true)
    data class UnregisterIdentity(override val status: String, override val error: Error?, val value: String?) : KeyServerHttpResponse()

    @JsonClass(generateAdapter = true)
    data class UnregisterInvite(override val status: String, override val error: Error?, val value: String?) : KeyServerHttpResponse()

    /**
     * The value is non-null here, so a reply lacking it fails in the generated adapter.
     */
    @JsonClass(generateAdapter = true)
    data class ResolveInvite(override val status: String, override val error: Error?, val value: KeyServerResponse.ResolveInvite) : KeyServerHttpResponse()
}
