/*
 * Encodes and decodes IFrameReadyResponse as a structure with a single required element, id, which
 * holds the request id. Its descriptor is named with a message type string and carries a
 * DescriptorInitializer annotation, like the other response serializers here. Decoding reads
 * elements until DECODE_DONE, rejects any unknown index and fails if id never arrived.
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
public object IFrameReadyResponseSerializer : GeneratedSerializer<IFrameReadyResponse> {
  /**
   * The element count here is 1, matching the single addElement call; this message has no data
   * element.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("privy:iframe:ready",
      IFrameReadyResponseSerializer, 1).apply {
    addElement("id", false)
    // The annotation argument is 2 even though this descriptor has only one element.
    pushClassAnnotation(DescriptorInitializer(2))
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  public override fun deserialize(decoder: Decoder): IFrameReadyResponse = decoder.decodeStructure(descriptor) {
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
    // Without an id the mask stays at 0 instead of 1, and throwMissingFieldException names the
    // absent element.
    if (bitMask0 != 1) throwMissingFieldException(bitMask0, 1, descriptor)
    IFrameReadyResponse(local0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: IFrameReadyResponse): Unit = encoder.encodeStructure(descriptor)
      {
    encodeStringElement(descriptor, 0, value.requestId)
  }
}
