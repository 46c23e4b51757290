/*
 * Holds the params object of each wc_session request in SignRpc, one class per call.
 */
package com.valtatix.sign.common.model.vo.clientsync.session.params

import com.squareup.moshi.JsonClass
import com.valtatix.android.internal.common.model.Namespace
import com.valtatix.android.internal.common.model.Participant
import com.valtatix.android.internal.common.model.RelayProtocolOptions
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionRequestVO

/**
 * Params of the wc_session* requests.
 */
sealed class SignParams {
    /**
     * optionalNamespaces and expiryTimestamp default to null when the dapp gives none.
     */
    data class SessionProposeParams(
        val relays: List<RelayProtocolOptions>,
        val proposer: Participant,
        val requiredNamespaces: Map<String, Namespace.Proposal>,
        val optionalNamespaces: Map<String, Namespace.Proposal>? = null,
        val expiryTimestamp: Long? = null,
    ) : SignParams()

    /**
     * Sets the relay, the controlling participant, the granted namespaces and the session's
     * expiry.
     */
    data class SessionSettleParams(
        val relay: RelayProtocolOptions,
        val controller: Participant,
        val namespaces: Map<String, Namespace.Session>,
        val expiry: Long,
    ) : SignParams()

    /**
     * request holds the method and its params, and chainId names the chain it is for.
     */
    data class SessionRequestParams(val request: SessionRequestVO, val chainId: String) : SignParams()

    @JsonClass(generateAdapter = true)
    data class EventParams(val event: SessionEventVO, val chainId: String) : SignParams()

    data class UpdateNamespacesParams(val namespaces: Map<String, Namespace.Session>) : SignParams()

    @JsonClass(generateAdapter = true)
    data class ExtendParams(val expiry: Long) : SignParams()

    /**
     * The reason for ending the session, given as a code and a message.
     */
    data class DeleteParams(val code: Int, val message: String) : SignParams()

    /**
     * Who asks for authentication, and when the request expires.
     */
    data class SessionAuthenticateParams(val requester: Participant, val expiryTimestamp: Long) : SignParams()
}
