package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSignTypedDataV4RpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "eth_signTypedData_v4" tag selects this subclass; renaming ethereumParams leaves the JSON
 * key as "params".
 */
@Serializable
@SerialName("eth_signTypedData_v4")
public data class EthereumSignTypedDataV4(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSignTypedDataV4RpcParams,
) : WalletRpcRequest() {
  public companion object
}
