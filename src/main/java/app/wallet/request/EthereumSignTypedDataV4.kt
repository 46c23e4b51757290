/*
 * Defines the eth_signTypedData_v4 response and request types, which share one serial name and
 * differ by base class.
 */
package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSignTypedDataV4RpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.wallet.ethereum.WalletApiEthereumSignTypedDataV4RpcParams

@Serializable
@SerialName("eth_signTypedData_v4")
data class EthSignTypedDataV4(val data: WalletApiEthereumSignTypedDataV4RpcResponse) : WalletRpcResponse()

/**
 * The request's params property maps to the key "params".
 */
@Serializable
@SerialName("eth_signTypedData_v4")
public data class EthereumSignTypedDataV4(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSignTypedDataV4RpcParams,
) : WalletRpcRequest() {
  public companion object
}
