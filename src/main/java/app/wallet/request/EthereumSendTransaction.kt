/*
 * Defines the eth_sendTransaction response and request types under one shared serial name; the
 * response wraps transaction result data.
 */
package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSendTransactionRpcResponseData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.wallet.ethereum.WalletApiEthereumCaip2Data
import app.wallet.ethereum.WalletApiEthereumSendTransactionRpcParams

@Serializable
@SerialName("eth_sendTransaction")
data class EthSendTransaction2(val data: WalletApiEthereumSendTransactionRpcResponseData) : WalletRpcResponse()

/**
 * Unlike the other Ethereum requests, it carries a caip2 value besides the params, which serialize
 * under the key "params".
 */
@Serializable
@SerialName("eth_sendTransaction")
public data class EthereumSendTransaction(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSendTransactionRpcParams,
  public val caip2: WalletApiEthereumCaip2Data,
) : WalletRpcRequest() {
  public companion object
}
