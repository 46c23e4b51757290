/*
 * Defines the eth_signTransaction response, which wraps signing result data, and the matching
 * request, both under one serial name.
 */
package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSignTransactionRpcResponseData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.wallet.ethereum.WalletApiEthereumSignTransactionRpcParams

@Serializable
@SerialName("eth_signTransaction")
data class EthSignTransaction(val data: WalletApiEthereumSignTransactionRpcResponseData) : WalletRpcResponse()

/**
 * Its params property is written and read under the key "params" rather than its property name.
 */
@Serializable
@SerialName("eth_signTransaction")
public data class EthereumSignTransaction(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSignTransactionRpcParams,
) : WalletRpcRequest() {
  public companion object
}
