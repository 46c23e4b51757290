package logging

/** Logs [message] as an error on [logger]. */
fun logError(logger: Logger, message: String) = logger.error(message)
