package i9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Parameters for signing and sending a Solana transaction.
 */
@Serializable(with = SignAndSendTransactionRpcParamsSerializer::class)
public data class SignAndSendTransactionRpcParams(
  /**
   * The transaction to sign and send.
   */
  public val transaction: String,
  /**
   * The encoding format of the transaction.
   */
  public val encoding: String,
) {
  // The text form uses the wire type name.
  override fun toString(): String =
      "WalletApiSolanaSignAndSendTransactionRpcParams(transaction=$transaction, encoding=$encoding)"

  /**
   * The companion's serializer() returns the handwritten object so lookups by type resolve to it.
   */
  public companion object {
  }
}
