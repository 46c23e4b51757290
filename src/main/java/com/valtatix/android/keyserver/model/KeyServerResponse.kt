package com.valtatix.android.keyserver.model

/**
 * Values carried in key server replies.
 */
sealed class KeyServerResponse {
    /**
     * The invite key is kept as the server sends it; nothing here decodes it.
     */
    data class ResolveInvite(val inviteKey: String) : KeyServerResponse()
}
