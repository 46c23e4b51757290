/*
 * Holds the plain data classes that the sign client hands to the app's delegates and callbacks.
 */
package com.valtatix.sign.client

import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Namespace

/**
 * The sign SDK's public models.
 */
object Sign {
    object Model {
        /**
         * expiryTimestamp is null when the proposal gives no expiry.
         */
        data class SessionProposal(
            val pairingTopic: String,
            val proposerPublicKey: String,
            val proposer: AppMetaData,
            val requiredNamespaces: Map<String, Namespace.Proposal>,
            val expiryTimestamp: Long?,
        )

        data class Session(
            val topic: String,
            val pairingTopic: String,
            val expiry: Long,
            val namespaces: Map<String, Namespace.Session>,
            val peerMetaData: AppMetaData?,
        )

        /**
         * params holds the call's arguments as one string.
         */
        data class SessionRequest(val topic: String, val chainId: String, val id: Long, val method: String, val params: String)

        data class SessionEvent(val topic: String, val name: String, val data: String, val chainId: String)

        /**
         * result or error carries the reply as a string, and either may be null.
         */
        data class Response(val topic: String, val id: Long, val result: String?, val error: String?)

        /** A session request the app sent as a dapp, under the id its response will carry. */
        data class SentRequest(val requestId: Long, val sessionTopic: String, val method: String, val params: String, val chainId: String)

        /**
         * Wraps the throwable that made an operation fail.
         */
        data class Error(val throwable: Throwable)
    }
}
