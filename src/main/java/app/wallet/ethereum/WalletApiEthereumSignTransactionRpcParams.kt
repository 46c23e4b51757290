/*
 * Wraps the unsigned transaction that forms the parameters of a sign-transaction request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSignTransactionRpcParamsSerializer::class)
data class WalletApiEthereumSignTransactionRpcParams internal constructor(
    internal val transaction: WalletApiUnsignedEthereumTransaction
)
