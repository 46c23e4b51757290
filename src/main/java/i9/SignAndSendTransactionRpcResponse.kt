package i9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Response from signing and sending a Solana transaction.
 */
@Serializable(with = SignAndSendTransactionRpcResponseSerializer::class)
public data class SignAndSendTransactionRpcResponse(
  /**
   * The hash of the transaction.
   */
  public val hash: String,
  /**
   * The CAIP-2 chain identifier.
   */
  public val caip2: String,
  /**
   * The transaction ID, if present.
   */
  public val transactionId: String? = null,
) {
  // The text form uses the wire type name.
  override fun toString(): String =
      "WalletApiSolanaSignAndSendTransactionRpcResponse(hash=$hash, caip2=$caip2, transactionId=$transactionId)"

  /**
   * The companion's serializer() points to the handwritten serializer object.
   */
  public companion object {
  }
}
