package app.wallet.request

import app.wallet.ethereum.EthereumPersonalSignParams
import kotlinx.serialization.Serializable

@Serializable
public data class EthereumPersonalSign2(
  public val ethereumParams: EthereumPersonalSignParams,
) : WalletRpcRequest() {
  public companion object
}
