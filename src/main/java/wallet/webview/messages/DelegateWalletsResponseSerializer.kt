/*
 * Serializes DelegateWalletsResponse as a structure with two mandatory elements: id for the
 * request id, and data for the payload, which DelegateWalletsResponseDataSerializer handles in
 * both directions. Its descriptor uses a message type string as the serial name and carries a
 * DescriptorInitializer annotation. On decoding it loops until DECODE_DONE and sets one mask bit
 * per element. It then checks the mask before constructing the response.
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
public object DelegateWalletsResponseSerializer : GeneratedSerializer<DelegateWalletsResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("privy:delegated-actions:consent",
      DelegateWalletsResponseSerializer, 2).apply {
    // Element indexes follow the addElement order: id is 0 and data is 1, matching the when
    // branches and the encode calls below.
    addElement("id", false)
    addElement("data", false)
    pushClassAnnotation(DescriptorInitializer(2))
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      DelegateWalletsResponseDataSerializer)

  public override fun deserialize(decoder: Decoder): DelegateWalletsResponse = decoder.decodeStructure(descriptor) {
    var bitMask0 = 0
    var local0: String? = null
    var local1: DelegateWalletsResponseData? = null
    var loop = true
    while (loop) {
      when (val index = decodeElementIndex(descriptor)) {
        DECODE_DONE -> loop = false
        0 -> {
          local0 = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          // The payload is decoded as a nested structure by the child serializer, which is also
          // listed in childSerializers.
          local1 = decodeSerializableElement(descriptor, 1, DelegateWalletsResponseDataSerializer, local1)
          bitMask0 = bitMask0 or (1 shl 1)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Example: with id and data both present the mask is 1 plus 2, which is 3, so no exception is
    // thrown; if either is absent, decoding fails.
    if (bitMask0 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
    DelegateWalletsResponse(local0!!, local1!!)
  }

  public override fun serialize(encoder: Encoder, `value`: DelegateWalletsResponse): Unit = encoder.encodeStructure(descriptor)
      {
    encodeStringElement(descriptor, 0, value.requestId)
    encodeSerializableElement(descriptor, 1, DelegateWalletsResponseDataSerializer, value.data)
  }
}
