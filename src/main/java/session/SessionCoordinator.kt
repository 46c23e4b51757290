package session

import connectivity.NetworkMonitor
import logging.Logger
import parts.PartHolder

/** The legacy (web-view) embedded wallets' request path, from the session tracker and its parts. */
class SessionCoordinator(
    val sessionStateTracker: SessionStateTracker,
    val networkState: NetworkMonitor,
    val logger: Logger,
    val loggerPart: PartHolder,
    val apiPart: PartHolder,
)
