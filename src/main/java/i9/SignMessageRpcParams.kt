package i9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Parameters for signing a message.
 */
@Serializable(with = SignMessageRpcParamsSerializer::class)
public data class SignMessageRpcParams(
  /**
   * The message to sign.
   */
  public val message: String,
  /**
   * The encoding format of the message.
   */
  public val encoding: DependencyProvider,
) {
  // The text form uses the wire type name.
  override fun toString(): String =
      "WalletApiSolanaSignMessageRpcParams(message=$message, encoding=$encoding)"

  public companion object {
    /**
     * Entries line up with descriptor elements; a null entry marks a field the serializer handles
     * directly.
     */
    internal val childSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(null,
        DependencyProvider.serializer())

  }
}
