package app.wallet

/**
 * Both fields default to null, so an empty target names neither a token nor a coin.
 */
data class ProviderTarget(val token: String? = null, val coin: String? = null)
