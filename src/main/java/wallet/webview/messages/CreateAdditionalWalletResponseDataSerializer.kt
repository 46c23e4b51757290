/*
 * Maps CreateAdditionalWalletResponseData to a structure with one required string element named
 * address, and back. The descriptor is built once in the object and fixes the element name and
 * index that both directions share. deserialize collects the element in a loop driven by the
 * decoder and tracks it in a bitmask. It builds the data class only when the field is present.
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
public object CreateAdditionalWalletResponseDataSerializer :
    GeneratedSerializer<CreateAdditionalWalletResponseData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("io.privy.wallet.webview.CreateAdditionalWalletResponseData",
      CreateAdditionalWalletResponseDataSerializer, 1).apply {
    // false marks the element as not optional, which is why a missing address makes decoding fail
    // rather than fall back to a default.
    addElement("address", false)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  public override fun deserialize(decoder: Decoder): CreateAdditionalWalletResponseData =
      decoder.decodeStructure(descriptor) {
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
    // Example: input with no address leaves the mask at 0, not 1, so throwMissingFieldException
    // reports the address element as missing.
    if (bitMask0 != 1) throwMissingFieldException(bitMask0, 1, descriptor)
    CreateAdditionalWalletResponseData(local0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: CreateAdditionalWalletResponseData): Unit =
      encoder.encodeStructure(descriptor) {
    encodeStringElement(descriptor, 0, value.address)
  }
}
