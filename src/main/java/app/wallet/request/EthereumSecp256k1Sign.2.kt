package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSecp256k1SignRpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "secp256k1_sign" tag selects this subclass; its params arrive under the "params" key.
 */
@Serializable
@SerialName("secp256k1_sign")
public data class EthereumSecp256k1Sign(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSecp256k1SignRpcParams,
) : WalletRpcRequest() {
  public companion object
}
