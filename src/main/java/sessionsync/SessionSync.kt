package sessionsync

import connectivity.NetworkMonitor
import logging.Logger
import session.SessionStateTracker

/** The legacy (web-view) embedded wallets' creation path, from the session tracker. */
class SessionSync(
    val networkState: NetworkMonitor,
    val logger: Logger,
    val sessionStateTracker: SessionStateTracker,
)
