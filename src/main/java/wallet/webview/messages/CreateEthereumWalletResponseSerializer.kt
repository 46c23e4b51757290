/*
 * Handles CreateEthereumWalletResponse in kotlinx serialization as a structure of two required
 * elements. The element id holds the request id string, and data holds the payload, whose encoding
 * is handled by CreateEthereumWalletResponseDataSerializer. The descriptor is named with a message
 * type string and tagged with a DescriptorInitializer annotation. Decoding walks the indexes the
 * decoder supplies until DECODE_DONE and builds the response only once both elements have been
 * seen.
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
public object CreateEthereumWalletResponseSerializer : GeneratedSerializer<CreateEthereumWalletResponse> {
  /**
   * The final argument 2 is the element count and must match the two addElement calls below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("privy:wallet:create",
      CreateEthereumWalletResponseSerializer, 2).apply {
    addElement("id", false)
    addElement("data", false)
    pushClassAnnotation(DescriptorInitializer(2))
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      CreateEthereumWalletResponseDataSerializer)

  public override fun deserialize(decoder: Decoder): CreateEthereumWalletResponse = decoder.decodeStructure(descriptor) {
    var bitMask0 = 0
    var local0: String? = null
    var local1: CreateEthereumWalletResponseData? = null
    var loop = true
    while (loop) {
      // Any index beyond 0 and 1 that the decoder yields makes decoding fail with
      // UnknownFieldException.
      when (val index = decodeElementIndex(descriptor)) {
        DECODE_DONE -> loop = false
        0 -> {
          local0 = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          local1 = decodeSerializableElement(descriptor, 1, CreateEthereumWalletResponseDataSerializer, local1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Example: a message carrying only data sets bit 1, giving a mask of 2; that is not 3, so the
    // missing id is reported.
    if (bitMask0 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
    CreateEthereumWalletResponse(local0!!, local1!!)
  }

  public override fun serialize(encoder: Encoder, `value`: CreateEthereumWalletResponse): Unit = encoder.encodeStructure(descriptor)
      {
    // The request id is emitted under id at index 0, before the payload.
    encodeStringElement(descriptor, 0, value.requestId)
    encodeSerializableElement(descriptor, 1, CreateEthereumWalletResponseDataSerializer, value.data)
  }
}
