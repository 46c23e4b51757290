/*
 * Converts SignMessageRpcResponse to and from a one-element structure whose only field, signature,
 * is a required string. deserialize loops until the decoder reports that no elements remain and
 * records in a one-bit mask whether signature arrived. If it did not, deserialize throws the
 * missing-field error. serialize writes that single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package i9

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object SignMessageRpcResponseSerializer : GeneratedSerializer<SignMessageRpcResponse> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "io.privy.wallet.walletApi.rpc.solana.WalletApiSolanaSignMessageRpcResponse",
    generatedSerializer = this,
    elementsCount = 1,
  ).apply {
        // This is the only element name matched on input. A structure without signature passes
        // through the loop and then fails the mask check.
        addElement("signature", isOptional = false)
      }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): SignMessageRpcResponse {
    val composite = decoder.beginStructure(descriptor)
    var seen_ = 0
    var signature: String? = null
    var loop = true
    while(loop) {
      // A repeated signature element keeps the last value read. Any index other than 0 or -1
      // throws UnknownFieldException.
      when(val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          signature = composite.decodeStringElement(descriptor, index)
          seen_ = seen_ or 0b1
        }
        -1 -> loop = false
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs before the required-field check, so the decoder closes the structure even
    // when signature turns out to be missing.
    composite.endStructure(descriptor)
    // The signature is required.
    if ((seen_ and 0b1) != 0b1) throwMissingFieldException(seen_, 0b1, descriptor)
    // This line is reached only with bit 0 set, so signature is non-null here.
    return SignMessageRpcResponse(signature = signature!!)
  }

  public override fun serialize(encoder: Encoder, `value`: SignMessageRpcResponse): Unit {
    val composite = encoder.beginStructure(descriptor)
    // The signature is always written, because the field is non-nullable and has no default.
    composite.encodeStringElement(descriptor, 0, value.signature)
    composite.endStructure(descriptor)
  }
}
