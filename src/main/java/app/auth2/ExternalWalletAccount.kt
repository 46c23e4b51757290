/*
 * A linked external wallet; address and chain type are required, and every other field may be
 * null.
 */
package app.auth2

import app.wallet.embedded.ChainType

data class ExternalWalletAccount(
    val address: String,
    val chainType: ChainType,
    val chainId: String?,
    val walletClientType: String?,
    val connectorType: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : app.accounts.LinkedAccount
