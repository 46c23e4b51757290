/*
 * Converts CreateSolanaWalletResponse to and from a structure with two required elements. The
 * element id is the request id string, and data is the payload handled by
 * CreateSolanaWalletResponseDataSerializer. serialize writes them in index order. deserialize
 * accepts them in whatever order the decoder reports, records each in a two-bit mask and refuses
 * to build the object unless both are present. The descriptor carries a message type string as its
 * serial name and a DescriptorInitializer annotation.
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
public object CreateSolanaWalletResponseSerializer : GeneratedSerializer<CreateSolanaWalletResponse> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("privy:solana-wallet:create", CreateSolanaWalletResponseSerializer, 2).apply {
    addElement("id", false)
    addElement("data", false)
    // The annotation is attached to the descriptor itself, not to any one element.
    pushClassAnnotation(DescriptorInitializer(2))
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      CreateSolanaWalletResponseDataSerializer)

  public override fun deserialize(decoder: Decoder): CreateSolanaWalletResponse = decoder.decodeStructure(descriptor) {
    var bitMask0 = 0
    var local0: String? = null
    var local1: CreateSolanaWalletResponseData? = null
    var loop = true
    while (loop) {
      when (val index = decodeElementIndex(descriptor)) {
        DECODE_DONE -> loop = false
        0 -> {
          local0 = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          local1 = decodeSerializableElement(descriptor, 1, CreateSolanaWalletResponseDataSerializer, local1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Mask 3 is bits 0 and 1 together, so an input with neither element leaves the mask at 0 and
    // throws here.
    if (bitMask0 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
    // Both assertions are covered by the mask check, which throws before either local can still be
    // null.
    CreateSolanaWalletResponse(local0!!, local1!!)
  }

  public override fun serialize(encoder: Encoder, `value`: CreateSolanaWalletResponse): Unit = encoder.encodeStructure(descriptor)
      {
    encodeStringElement(descriptor, 0, value.requestId)
    encodeSerializableElement(descriptor, 1, CreateSolanaWalletResponseDataSerializer, value.data)
  }
}
