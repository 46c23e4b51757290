package app.diagnostics

import logging.Logger

/** Warnings the SDK reports about its own state. */
object Diagnostics {
    /**
     * Passes the message unchanged to the given logger at warn level.
     */
    fun warn(logger: Logger, message: String) = logger.warn(message)
}
