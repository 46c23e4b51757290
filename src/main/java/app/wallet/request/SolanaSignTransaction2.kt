/*
 * Serializable wallet RPC request carrying Solana sign-transaction parameters, with serial name
 * signTransaction.
 */
package app.wallet.request

import i9.SignTransactionRpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signTransaction")
public data class SolanaSignTransaction2(
  @SerialName("params")
  public val solanaParams: SignTransactionRpcParams,
) : WalletRpcRequest() {
  /**
   * An empty companion object lets extension members be called on the type name.
   */
  public companion object
}
