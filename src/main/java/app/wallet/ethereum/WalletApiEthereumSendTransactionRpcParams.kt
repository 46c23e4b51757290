/*
 * Wraps the unsigned transaction that forms the parameters of a send-transaction request.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSendTransactionRpcParamsSerializer::class)
data class WalletApiEthereumSendTransactionRpcParams internal constructor(
    internal val transaction: WalletApiUnsignedEthereumTransaction
)
