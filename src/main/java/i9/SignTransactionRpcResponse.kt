package i9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Response from signing a transaction.
 */
@Serializable(with = SignTransactionRpcResponseSerializer::class)
public data class SignTransactionRpcResponse(
  /**
   * The signed transaction.
   */
  public val signedTransaction: String,
  /**
   * The encoding format of the signed transaction.
   */
  public val encoding: String,
) {
  // The text form uses the wire type name.
  override fun toString(): String =
      "WalletApiSolanaSignTransactionRpcResponse(signedTransaction=$signedTransaction, encoding=$encoding)"

  /**
   * The companion's serializer() returns the handwritten serializer object.
   */
  public companion object {
  }
}
