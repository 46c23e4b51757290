package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSendTransactionRpcResponseData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding picks this subtype when the discriminator reads "eth_sendTransaction"; renaming it
 * breaks existing payloads.
 */
@Serializable
@SerialName("eth_sendTransaction")
data class EthereumSendTransaction(val data: WalletApiEthereumSendTransactionRpcResponseData) : WalletRpcResponse()
