/*
 * Encodes and decodes CreateAdditionalWalletResponse as a two-element structure: the request id
 * goes under the key id, and the payload goes under data, handled by
 * CreateAdditionalWalletResponseDataSerializer. The descriptor's serial name is a message type
 * string rather than a class name, and the descriptor carries a DescriptorInitializer class
 * annotation. deserialize gathers both elements in any order and constructs the response only
 * after both bits of its mask are set.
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
import app.wallet.request.DescriptorInitializer

@SuppressWarnings("all")
@OptIn(InternalSerializationApi::class)
public object CreateAdditionalWalletResponseSerializer : GeneratedSerializer<CreateAdditionalWalletResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("privy:wallets:add",
      CreateAdditionalWalletResponseSerializer, 2).apply {
    // The Kotlin property requestId is written and read under the serial name id.
    addElement("id", false)
    addElement("data", false)
    // Class annotations pushed here are exposed through the descriptor's annotations to any code
    // that inspects it.
    pushClassAnnotation(DescriptorInitializer(2))
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      CreateAdditionalWalletResponseDataSerializer)

  public override fun deserialize(decoder: Decoder): CreateAdditionalWalletResponse = decoder.decodeStructure(descriptor) {
    var bitMask0 = 0
    var local0: String? = null
    var local1: CreateAdditionalWalletResponseData? = null
    var loop = true
    while (loop) {
      when (val index = decodeElementIndex(descriptor)) {
        DECODE_DONE -> loop = false
        0 -> {
          local0 = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          local1 = decodeSerializableElement(descriptor, 1, CreateAdditionalWalletResponseDataSerializer, local1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Bit 0 is id and bit 1 is data, so 3 means both arrived; for example, with only id present
    // the mask is 1 and decoding throws.
    if (bitMask0 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
    CreateAdditionalWalletResponse(local0!!, local1!!)
  }

  public override fun serialize(encoder: Encoder, `value`: CreateAdditionalWalletResponse): Unit = encoder.encodeStructure(descriptor)
      {
    // Elements are written in descriptor order, id before data.
    encodeStringElement(descriptor, 0, value.requestId)
    encodeSerializableElement(descriptor, 1, CreateAdditionalWalletResponseDataSerializer, value.data)
  }
}
