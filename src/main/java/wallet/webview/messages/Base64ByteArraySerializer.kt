package wallet.webview.messages

import encoding.Base64Codec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import theme.ThemeColors

/**
 * Byte arrays travel as a single Base64 string rather than as a list of numbers.
 */
public object Base64ByteArraySerializer : KSerializer<ByteArray> {
  override val descriptor: SerialDescriptor = ThemeColors.primitiveDescriptor("Base64ByteArray")

  /**
   * Malformed Base64 input fails inside the codec, not here; an empty string yields whatever the
   * codec returns.
   */
  override fun deserialize(decoder: Decoder): ByteArray = Base64Codec.decode(Base64Codec.DEFAULT, decoder.decodeString())

  override fun serialize(encoder: Encoder, `value`: ByteArray): Unit {
    encoder.encodeString(Base64Codec.encode(Base64Codec.DEFAULT, value))
  }
}
