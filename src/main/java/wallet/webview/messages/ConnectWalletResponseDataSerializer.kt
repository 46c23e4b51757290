/*
 * Reads and writes ConnectWalletResponseData as a one-element structure whose only element,
 * entropyId, is a required string. serialize emits that element at index 0. deserialize loops over
 * decodeElementIndex until DECODE_DONE, storing the string and recording it in a bitmask, so
 * element order in the input does not matter and a repeated element keeps the last value.
 * Suppressing invisible-member errors is what lets this file reach kotlinx internal helpers.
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
public object ConnectWalletResponseDataSerializer : GeneratedSerializer<ConnectWalletResponseData> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("io.privy.wallet.webview.ConnectWalletResponseData", ConnectWalletResponseDataSerializer, 1).apply {
    addElement("entropyId", false)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  public override fun deserialize(decoder: Decoder): ConnectWalletResponseData = decoder.decodeStructure(descriptor) {
    var bitMask0 = 0
    var local0: String? = null
    var loop = true
    while (loop) {
      // Any index other than 0 or DECODE_DONE means the input has an element this descriptor does
      // not declare, so decoding stops with UnknownFieldException.
      when (val index = decodeElementIndex(descriptor)) {
        DECODE_DONE -> loop = false
        0 -> {
          local0 = decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    if (bitMask0 != 1) throwMissingFieldException(bitMask0, 1, descriptor)
    // The non-null assertion holds because the mask check above throws whenever index 0 was never
    // decoded.
    ConnectWalletResponseData(local0!!)
  }

  public override fun serialize(encoder: Encoder, `value`: ConnectWalletResponseData): Unit = encoder.encodeStructure(descriptor)
      {
    encodeStringElement(descriptor, 0, value.entropyId)
  }
}
