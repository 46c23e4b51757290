package app.logging

/** The SDK logger under the name the wallet code uses. */
typealias Clock2 = logging.Logger

/** Logging calls in the static form the wallet code uses. */
object Logs {
    /**
     * Forwards the message unchanged to the given logger's warn.
     */
    fun warn(logger: logging.Logger, message: String) = logger.warn(message)
}
