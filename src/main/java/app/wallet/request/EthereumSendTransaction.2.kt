package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumCaip2Data
import app.wallet.ethereum.WalletApiEthereumSendTransactionRpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "eth_sendTransaction" tag selects this subclass; caip2 is serialized under its own name,
 * unlike "params".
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
