/*
 * Models the sign protocol's session requests as one sealed hierarchy that Moshi writes and reads.
 * Every variant fixes its method name as a default and defaults id to a fresh generateId value.
 * Each types its params with the matching SignParams class, or with an empty params object for a
 * ping. The abstract members let code read id, method and params without knowing which variant it
 * holds.
 */
package com.valtatix.sign.common.model.vo.clientsync.session

import com.squareup.moshi.JsonClass
import com.valtatix.foundation.util.generateId
import com.valtatix.sign.common.model.vo.clientsync.session.params.SessionPingParams
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams

/**
 * The sign protocol's JSON-RPC requests (wc_session*), each with its params.
 */
sealed class SignRpc {
    abstract val id: Long
    abstract val jsonrpc: String
    abstract val method: String
    /**
     * Typed as Any here; each variant narrows it to its own params class.
     */
    abstract val params: Any

    /**
     * A dapp's proposal of a session. As with every variant, each instance gets a fresh id unless
     * one is passed.
     */
    @JsonClass(generateAdapter = true)
    data class SessionPropose(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionPropose",
        override val params: SignParams.SessionProposeParams,
    ) : SignRpc()

    /**
     * The wallet's settlement of a session it approved.
     */
    @JsonClass(generateAdapter = true)
    data class SessionSettle(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionSettle",
        override val params: SignParams.SessionSettleParams,
    ) : SignRpc()

    /**
     * Wraps a method call for the wallet together with the chain it targets.
     */
    @JsonClass(generateAdapter = true)
    data class SessionRequest(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionRequest",
        override val params: SignParams.SessionRequestParams,
    ) : SignRpc()

    data class SessionDelete(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionDelete",
        override val params: SignParams.DeleteParams,
    ) : SignRpc()

    /**
     * A liveness check whose params are an empty object.
     */
    @JsonClass(generateAdapter = true)
    data class SessionPing(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionPing",
        override val params: SessionPingParams,
    ) : SignRpc()

    data class SessionEvent(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionEvent",
        override val params: SignParams.EventParams,
    ) : SignRpc()

    data class SessionUpdate(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionUpdate",
        override val params: SignParams.UpdateNamespacesParams,
    ) : SignRpc()

    /**
     * Asks to move the session's expiry to the value in its params.
     */
    data class SessionExtend(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionExtend",
        override val params: SignParams.ExtendParams,
    ) : SignRpc()

    data class SessionAuthenticate(
        override val id: Long = generateId(),
        override val jsonrpc: String = "2.0",
        override val method: String = "wc_sessionAuthenticate",
        override val params: SignParams.SessionAuthenticateParams,
    ) : SignRpc()
}
