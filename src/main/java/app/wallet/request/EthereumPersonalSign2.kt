/*
 * Serializable wallet RPC request carrying Ethereum personal-sign parameters, with serial name
 * personal_sign.
 */
package app.wallet.request

import app.wallet.ethereum.EthereumPersonalSignParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("personal_sign")
public data class EthereumPersonalSign2(
  @SerialName("params")
  public val ethereumParams: EthereumPersonalSignParams,
) : WalletRpcRequest() {
  public companion object
}
