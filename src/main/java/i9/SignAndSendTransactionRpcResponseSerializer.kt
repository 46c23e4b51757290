/*
 * Converts SignAndSendTransactionRpcResponse to and from a three-element structure: hash, caip2
 * and transaction_id. The first two are required strings. transaction_id is a nullable string
 * marked optional, so it may be missing on input and may be left out on output. deserialize takes
 * elements in whatever order the decoder yields them, records their arrival in a bitmask, and
 * builds the response only after checking the required bits. serialize writes the required fields
 * first and the optional one last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package i9

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object SignAndSendTransactionRpcResponseSerializer : GeneratedSerializer<SignAndSendTransactionRpcResponse> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName =
        "io.privy.wallet.walletApi.rpc.solana.WalletApiSolanaSignAndSendTransactionRpcResponse",
    generatedSerializer = this,
    elementsCount = 3,
  ).apply {
        addElement("hash", isOptional = false)
        addElement("caip2", isOptional = false)
        // The wire name transaction_id differs from the property name transactionId, and only this
        // string decides what the format reads and writes.
        addElement("transaction_id", isOptional = true)
      }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  /**
   * The third serializer is nullable because transaction_id may carry an explicit null as well as
   * a string.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer,
    StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): SignAndSendTransactionRpcResponse {
    val composite = decoder.beginStructure(descriptor)
    // Bit 0 is hash, bit 1 is caip2 and bit 2 is transaction_id. The check after the loop tests
    // only 0b11, so a missing transaction_id never fails decoding.
    var seen_ = 0
    var hash: String? = null
    var caip2: String? = null
    var transactionId: String? = null
    var loop = true
    while(loop) {
      when(val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          hash = composite.decodeStringElement(descriptor, index)
          seen_ = seen_ or 0b1
        }
        1 -> {
          caip2 = composite.decodeStringElement(descriptor, index)
          seen_ = seen_ or 0b10
        }
        2 -> {
          // An explicit null in the input leaves transactionId null, which is the same result as
          // the element being absent.
          transactionId = composite.decodeNullableSerializableElement(
                      descriptor,
                      index,
                      StringSerializer,
                      transactionId,
                    ) as String?
          seen_ = seen_ or 0b100
        }
        -1 -> loop = false
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // hash and caip2 are required; transaction_id is optional.
    if ((seen_ and 0b11) != 0b11) throwMissingFieldException(seen_, 0b11, descriptor)
    // When transaction_id did not appear, transactionId is still null, which matches the class
    // default.
    return SignAndSendTransactionRpcResponse(
      hash = hash!!,
      caip2 = caip2!!,
      transactionId = transactionId,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: SignAndSendTransactionRpcResponse):
      Unit {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.hash)
    composite.encodeStringElement(descriptor, 1, value.caip2)
    // The element is written when it is non-null or when the format asks for default values to be
    // written. For example, with transactionId = null and a format that skips defaults, the output
    // holds only hash and caip2.
    if(composite.shouldEncodeElementDefault(descriptor, 2) || value.transactionId != null)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.transactionId)
    composite.endStructure(descriptor)
  }
}
