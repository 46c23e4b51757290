/*
 * Converts SignAndSendTransactionRpcParams to and from a kotlinx.serialization structure with two
 * string elements, transaction and then encoding. The descriptor fixes each element's name and
 * index, and deserialize and serialize both rely on them: element 0 is transaction and element 1
 * is encoding. Decoding accepts the elements in whatever order the decoder reports them and fails
 * if either is absent. Encoding writes both elements in index order.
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

public object SignAndSendTransactionRpcParamsSerializer : GeneratedSerializer<SignAndSendTransactionRpcParams> {
  /**
   * Formats see the serial name and the element names given here. They are literal strings, so
   * renaming a property of the class does not change them.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "io.privy.wallet.walletApi.rpc.solana.WalletApiSolanaSignAndSendTransactionRpcParams",
    generatedSerializer = this,
    elementsCount = 2,
  ).apply {
        addElement("transaction", isOptional = false)
        addElement("encoding", isOptional = false)
      }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): SignAndSendTransactionRpcParams {
    val composite = decoder.beginStructure(descriptor)
    // Bit 0 records that transaction was read and bit 1 records encoding. A repeated element
    // overwrites the earlier value and sets the same bit again.
    var seen_ = 0
    var transaction: String? = null
    var encoding: String? = null
    var loop = true
    while(loop) {
      // The decoder returns -1 when no elements remain, and any index other than 0, 1 or -1 throws
      // UnknownFieldException.
      when(val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          transaction = composite.decodeStringElement(descriptor, index)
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
    composite.endStructure(descriptor)
    // Both fields are required.
    if ((seen_ and 0b11) != 0b11) throwMissingFieldException(seen_, 0b11, descriptor)
    // Both assertions hold because the mask check has already confirmed both bits. For example,
    // seen_ = 0b01 throws before this point is reached.
    return SignAndSendTransactionRpcParams(
      transaction = transaction!!,
      encoding = encoding!!,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: SignAndSendTransactionRpcParams):
      Unit {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.transaction)
    composite.encodeStringElement(descriptor, 1, value.encoding)
    composite.endStructure(descriptor)
  }
}
