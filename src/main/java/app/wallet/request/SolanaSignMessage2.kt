/*
 * Serializable wallet RPC request carrying Solana sign-message parameters, with serial name
 * signMessage.
 */
package app.wallet.request

import i9.SignMessageRpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signMessage")
public data class SolanaSignMessage2(
  @SerialName("params")
  public val solanaParams: SignMessageRpcParams,
) : WalletRpcRequest() {
  public companion object
}
