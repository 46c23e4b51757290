package app.errors

/**
 * Failure the SDK returns to its callers, carrying a message fit to show.
 */
open class SdkException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The user already has an embedded wallet and no additional one was asked for. */
class AdditionalWalletException(message: String) : SdkException(message)
