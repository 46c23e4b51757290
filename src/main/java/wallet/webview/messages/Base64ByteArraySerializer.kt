/*
 * Converts byte arrays to and from a Base64 text string for kotlinx serialization, so any format
 * sees the bytes as a single primitive string value rather than a list of numbers.
 */
package wallet.webview.messages

import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

public object Base64ByteArraySerializer : KSerializer<ByteArray> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Base64ByteArray", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): ByteArray = Base64.decode(decoder.decodeString(), Base64.DEFAULT)

  override fun serialize(encoder: Encoder, `value`: ByteArray): Unit {
    // With the DEFAULT flag the encoder inserts line breaks into long output, and decoding with
    // the same flag accepts them.
    encoder.encodeString(Base64.encodeToString(value, Base64.DEFAULT))
  }
}
