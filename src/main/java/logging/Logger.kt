package logging

/**
 * The SDK's logger. Messages go to java.util.logging under the tag, so they show in runs and
 * tests without Android.
 */
open class Logger(private val tag: String = "AuthSdk") {
    private val delegate = java.util.logging.Logger.getLogger(tag)

    /**
     * debug maps to fine and verbose to finer; both sit below the default INFO level, so they are
     * dropped unless it is lowered.
     */
    open fun debug(message: String) = delegate.fine(message)
    open fun info(message: String) = delegate.info(message)
    open fun log(message: String) = delegate.info(message)
    open fun warn(message: String) = delegate.warning(message)
    open fun error(message: String) = delegate.severe(message)
    open fun verbose(message: String) = delegate.finer(message)
}

/** Logs [message] as an error. */
fun Logger.logError(message: String) = error(message)
