/*
 * Fails the session's pending request when a matching request expires.
 */
package app.wallet

import app.dispatch2.ExpiredRequest

internal fun walletRequestExpiry(request: ExpiredRequest, walletSession: PortfolioStore) {
        // Needs both topic and id to match. A null session id never matches.
        if (request.topic == walletSession.topic &&
            walletSession.requestId?.let { request.id == it } == true
        ) {
            walletSession.pendingRequest?.completeExceptionally(IllegalStateException("Wallet request expired"))
        }
    }
