/*
 * Converts SignTransactionRpcResponse to and from a two-element structure of required strings:
 * signed_transaction, mapped to signedTransaction, and encoding. deserialize reads the elements in
 * any order and marks each in a bitmask. After the structure ends, it throws if either bit is
 * missing and otherwise builds the response. serialize writes both elements, index 0 first.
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

public object SignTransactionRpcResponseSerializer : GeneratedSerializer<SignTransactionRpcResponse> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName =
        "io.privy.wallet.walletApi.rpc.solana.WalletApiSolanaSignTransactionRpcResponse",
    generatedSerializer = this,
    elementsCount = 2,
  ).apply {
        // The wire name is signed_transaction while the property is signedTransaction, so a key
        // spelled like the property is not matched to element 0.
        addElement("signed_transaction", isOptional = false)
        addElement("encoding", isOptional = false)
      }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): SignTransactionRpcResponse {
    val composite = decoder.beginStructure(descriptor)
    // Bit 0 is signed_transaction and bit 1 is encoding. Only 0b11 passes the check after the
    // loop.
    var seen_ = 0
    var signedTransaction: String? = null
    var encoding: String? = null
    var loop = true
    while(loop) {
      // The order of elements in the input does not matter. For example, index 1 before index 0
      // fills encoding first and gives the same result.
      when(val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          signedTransaction = composite.decodeStringElement(descriptor, index)
          seen_ = seen_ or 0b1
        }
        1 -> {
          encoding = composite.decodeStringElement(descriptor, index)
          seen_ = seen_ or 0b10
        }
        -1 -> loop = false
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before the required-field check, so a missing field is reported only
    // after the decoder has consumed the whole structure.
    composite.endStructure(descriptor)
    // Both fields are required.
    if ((seen_ and 0b11) != 0b11) throwMissingFieldException(seen_, 0b11, descriptor)
    // Both assertions hold because the mask has already been confirmed to equal 0b11.
    return SignTransactionRpcResponse(
      signedTransaction = signedTransaction!!,
      encoding = encoding!!,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: SignTransactionRpcResponse):
      Unit {
    // The write order follows the descriptor indices, with signed_transaction at 0 and then
    // encoding at 1.
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.signedTransaction)
    composite.encodeStringElement(descriptor, 1, value.encoding)
    composite.endStructure(descriptor)
  }
}
