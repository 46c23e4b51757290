package app.wallet

/**
 * Both fields default to null, so an empty target names neither a token nor a coin.
 */
data class ProviderTarget(val token: String? = null, val coin: String? = null) {
    /**
     * The form the asset resolver builds: a contract address (type 2) or a coin id (type 1); which
     * field is set already tells the type.
     */
    constructor(contractAddress: String?, type: Int, coinRankingId: String?) : this(contractAddress, coinRankingId)
}

/** The chart target under the name the asset resolver and the wallet sheet give it. */
typealias ResolvedAsset = ProviderTarget
