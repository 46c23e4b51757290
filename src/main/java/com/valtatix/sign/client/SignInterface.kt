/*
 * Declares the callbacks the sign client fires at the app: one interface for the wallet side and
 * one for the dapp side.
 */
package com.valtatix.sign.client

import app.dispatch2.ConnectionState
import app.dispatch2.ExpiredProposal
import app.dispatch2.ExpiredRequest

/**
 * What the sign client tells the app, as a wallet and as a dapp.
 */
interface SignInterface {
    interface WalletDelegate {
        fun onSessionProposal(proposal: Sign.Model.SessionProposal)
        fun onSessionRequest(request: Sign.Model.SessionRequest)
        fun onSessionDelete(topic: String)
        fun onError(error: Sign.Model.Error)
        /**
         * The empty default bodies let a wallet leave out the connection and expiry callbacks.
         */
        fun onConnectionStateChange(state: ConnectionState) {}
        fun onProposalExpired(proposal: ExpiredProposal) {}
        fun onRequestExpired(request: ExpiredRequest) {}
    }

    interface DappDelegate {
        fun onSessionApproved(session: Sign.Model.Session)
        fun onSessionRejected(pairingTopic: String, reason: String)
        /**
         * Receives the wallet's reply to a request this dapp sent.
         */
        fun onSessionRequestResponse(response: Sign.Model.Response)
        fun onSessionEvent(event: Sign.Model.SessionEvent)
        fun onSessionDelete(topic: String)
        fun onError(error: Sign.Model.Error)
        /**
         * Optional, as on the wallet side; SignClient passes each connection change to both
         * delegates.
         */
        fun onConnectionStateChange(state: ConnectionState) {}
        fun onProposalExpired(proposal: ExpiredProposal) {}
        fun onRequestExpired(request: ExpiredRequest) {}
    }
}
