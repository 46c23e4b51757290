package session

import app.auth2.AuthStateManager
import connectivity.NetworkMonitor
import logging.Logger

/** Follows the auth state and network status the embedded-wallet parts act on. */
class SessionStateTracker(
    val networkState: NetworkMonitor,
    val logger: Logger,
    val authStateRepository: AuthStateManager,
)
