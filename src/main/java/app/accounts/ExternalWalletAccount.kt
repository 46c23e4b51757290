/*
 * Records an external wallet by address and ChainType; chain ID, wallet client type, connector
 * type and both verification times may be null.
 */
package app.accounts

import app.wallet.embedded.ChainType

data class ExternalWalletAccount(
    val address: String,
    val chainType: ChainType,
    val chainId: String?,
    val walletClientType: String?,
    val connectorType: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : LinkedAccount
