/*
 * Holds a sent transaction's id, its hash string and its chain data as WalletApiEthereumCaip2Data.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiEthereumSendTransactionRpcResponseDataSerializer::class)
data class WalletApiEthereumSendTransactionRpcResponseData internal constructor(
    internal val transactionId: String,
    internal val hash: String,
    internal val caip2: WalletApiEthereumCaip2Data
)
