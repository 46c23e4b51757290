package app.wallet.embedded

/**
 * What the wallet frame needs to find an embedded wallet: its chain type, HD index and the
 * entropy it was derived from.
 */
data class EmbeddedWalletDetails(
    val chainType: String,
    val hdWalletIndex: Int,
    val wallet: WalletEntropy,
)

/**
 * The entropy id of an embedded wallet and the verifier that says where it comes from.
 */
data class WalletEntropy(
    val entropyId: String,
    val entropyIdVerifier: String,
)
