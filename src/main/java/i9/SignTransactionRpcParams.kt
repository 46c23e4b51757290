package i9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Parameters for signing a transaction.
 */
@Serializable(with = SignTransactionRpcParamsSerializer::class)
public data class SignTransactionRpcParams(
  /**
   * The transaction to sign.
   */
  public val transaction: String,
  /**
   * The encoding format of the transaction.
   */
  public val encoding: String,
) {
  // The text form uses the wire type name.
  override fun toString(): String =
      "WalletApiSolanaSignTransactionRpcParams(transaction=$transaction, encoding=$encoding)"

  /**
   * The companion's serializer() points to the handwritten object.
   */
  public companion object {
  }
}
