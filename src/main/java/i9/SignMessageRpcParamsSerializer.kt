/*
 * Converts SignMessageRpcParams to and from a two-element structure: message as a plain string and
 * encoding as a DependencyProvider value. This object does not hold the serializer for encoding.
 * childSerializers, deserialize and serialize each read it from index 1 of the companion object's
 * childSerializers array. Index 0 of that array is null because message is read and written with
 * the string primitives directly. Both elements are required when decoding.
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

public object SignMessageRpcParamsSerializer : GeneratedSerializer<SignMessageRpcParams> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "io.privy.wallet.walletApi.rpc.solana.WalletApiSolanaSignMessageRpcParams",
    generatedSerializer = this,
    elementsCount = 2,
  ).apply {
        addElement("message", isOptional = false)
        addElement("encoding", isOptional = false)
      }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  public override fun childSerializers(): Array<KSerializer<*>> {
    // This assertion depends on the companion array keeping a non-null serializer at index 1.
    // Putting a different serializer there changes how encoding is read and written throughout
    // this object.
    val encodingSerializer = SignMessageRpcParams.childSerializers[1]!!
    return arrayOf(
      StringSerializer,
      encodingSerializer,
    )
  }

  public override fun deserialize(decoder: Decoder): SignMessageRpcParams {
    val composite = decoder.beginStructure(descriptor)
    // The array is indexed by element number, so in branch 1 childSerializers[index] resolves to
    // the serializer from DependencyProvider.serializer().
    val childSerializers = SignMessageRpcParams.childSerializers
    var seen_ = 0
    var message: String? = null
    var encoding: DependencyProvider? = null
    var loop = true
    while(loop) {
      when(val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          message = composite.decodeStringElement(descriptor, index)
          seen_ = seen_ or 0b1
        }
        1 -> {
          // The current value of encoding is passed in as the previous value, and it is null on
          // the first occurrence. The cast holds because the serializer at index 1 produces
          // DependencyProvider values.
          encoding = composite.decodeSerializableElement(
                      descriptor,
                      index,
                      childSerializers[index]!!,
                      encoding,
                    ) as DependencyProvider
          seen_ = seen_ or 0b10
        }
        -1 -> loop = false
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Both fields are required.
    if ((seen_ and 0b11) != 0b11) throwMissingFieldException(seen_, 0b11, descriptor)
    // Both assertions hold because the mask check has already required 0b11.
    return SignMessageRpcParams(message = message!!, encoding = encoding!!)
  }

  public override fun serialize(encoder: Encoder, `value`: SignMessageRpcParams): Unit {
    val composite = encoder.beginStructure(descriptor)
    val childSerializers = SignMessageRpcParams.childSerializers
    composite.encodeStringElement(descriptor, 0, value.message)
    // The unchecked cast narrows the array's star-projected type so that the serializer accepts
    // value.encoding. It matches because that slot holds the DependencyProvider serializer.
    composite.encodeSerializableElement(descriptor, 1, childSerializers[1]!! as KSerializer<DependencyProvider>, value.encoding)
    composite.endStructure(descriptor)
  }
}
