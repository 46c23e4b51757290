/*
 * Embedded Solana wallet: address, HD wallet index and imported flag are required; id, chain and
 * recovery method may be null.
 */
package app.accounts

data class EmbeddedSolanaWalletAccount(
    val id: String?,
    val address: String,
    val chainId: String?,
    val recoveryMethod: String?,
    val hdWalletIndex: Int,
    val imported: Boolean
) : LinkedAccount
