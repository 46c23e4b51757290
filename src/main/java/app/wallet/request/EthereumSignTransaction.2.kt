package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSignTransactionRpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "eth_signTransaction" tag selects this subclass; renaming ethereumParams leaves the JSON key
 * as "params".
 */
@Serializable
@SerialName("eth_signTransaction")
public data class EthereumSignTransaction(
  @SerialName("params")
  public val ethereumParams: WalletApiEthereumSignTransactionRpcParams,
) : WalletRpcRequest() {
  public companion object
}
