/*
 * Defines the secp256k1_sign response and request types, which share one serial name: the response
 * wraps result data, and the request extends WalletRpcRequest.
 */
package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSecp256k1SignRpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.wallet.ethereum.WalletApiEthereumSecp256k1SignRpcParams

@Serializable
@SerialName("secp256k1_sign")
data class Secp256k1Sign(val data: WalletApiEthereumSecp256k1SignRpcResponse) : WalletRpcResponse()

/**
 * Its params property is serialized under the key "params".
 */
@Serializable
@SerialName("secp256k1_sign")
public data class EthereumSecp256k1Sign(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSecp256k1SignRpcParams,
) : WalletRpcRequest() {
  public companion object
}
