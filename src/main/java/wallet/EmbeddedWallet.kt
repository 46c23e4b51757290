package wallet

import app.wallet.embedded.ChainType

/**
 * One embedded wallet of the user: its address and chain, its index in the HD tree, and the
 * address of the primary (index 0) wallet whose key material it derives from.
 */
data class EmbeddedWallet(
    val address: String,
    val chainType: ChainType,
    val hdWalletIndex: Int,
    val primaryAddress: String,
)
