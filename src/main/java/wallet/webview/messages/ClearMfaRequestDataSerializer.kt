/*
 * Encodes and decodes ClearMfaRequestData as a structure with one required string element, userId.
 * The descriptor lists that element. deserialize reads elements in whatever order the decoder
 * yields them, marks each one it sees in a bitmask and rejects unknown indexes. It then fails if
 * the field never appeared. The file-level suppression lets this code call serialization internals
 * such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package wallet.webview.messages

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@SuppressWarnings("all")
@OptIn(InternalSerializationApi::class)
public object ClearMfaRequestDataSerializer : GeneratedSerializer<ClearMfaRequestData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("io.privy.wallet.webview.ClearMfaRequestData", ClearMfaRequestDataSerializer, 1).apply {
    addElement("userId", false)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  public override fun deserialize(decoder: Decoder): ClearMfaRequestData = decoder.decodeStructure(descriptor) {
    var bitMask0 = 0
    var local0: String? = null
    var loop = true
    while (loop) {
      when (val index = decodeElementIndex(descriptor)) {
        DECODE_DONE -> loop = false
        0 -> {
          local0 = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Bit 0 marks userId, so a mask of 0 means the input had no userId and decoding throws instead
    // of building the object.
    if (bitMask0 != 1) throwMissingFieldException(bitMask0, 1, descriptor)
    ClearMfaRequestData(local0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: ClearMfaRequestData): Unit = encoder.encodeStructure(descriptor)
      {
    encodeStringElement(descriptor, 0, value.userId)
  }
}
