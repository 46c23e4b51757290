package app.errors

/**
 * Failure the SDK returns to its callers, carrying a message fit to show.
 */
open class SdkException(message: String, cause: Throwable? = null) : Exception(message, cause)
