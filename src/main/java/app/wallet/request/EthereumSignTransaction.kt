package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSignTransactionRpcResponseData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding picks this subtype when the discriminator reads "eth_signTransaction"; renaming it
 * breaks existing payloads.
 */
@Serializable
@SerialName("eth_signTransaction")
data class EthereumSignTransaction(val data: WalletApiEthereumSignTransactionRpcResponseData) : WalletRpcResponse()
