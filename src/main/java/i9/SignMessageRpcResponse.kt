package i9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Response from signing a message.
 */
@Serializable(with = SignMessageRpcResponseSerializer::class)
public data class SignMessageRpcResponse(
  /**
   * The signature of the signed message.
   */
  public val signature: String,
) {
  // The text form uses the wire type name.
  override fun toString(): String = "WalletApiSolanaSignMessageRpcResponse(signature=$signature)"

  /**
   * The companion's serializer() returns the handwritten serializer object.
   */
  public companion object {
  }
}
