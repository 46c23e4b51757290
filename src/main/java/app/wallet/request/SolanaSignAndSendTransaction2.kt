/*
 * Serializable wallet RPC request carrying Solana sign-and-send parameters plus a caip2 string,
 * with serial name signAndSendTransaction.
 */
package app.wallet.request

import i9.SignAndSendTransactionRpcParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("signAndSendTransaction")
public data class SolanaSignAndSendTransaction2(
  @SerialName("params")
  public val solanaParams: SignAndSendTransactionRpcParams,
  public val caip2: String,
) : WalletRpcRequest() {
  public companion object
}
