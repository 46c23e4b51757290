/*
 * Converts SignTransactionRpcParams to and from a two-element structure of strings, transaction at
 * index 0 and encoding at index 1. deserialize gathers the elements in any order into local
 * variables, tracks them in a bitmask, and builds the result only when both are present. serialize
 * always writes both elements in index order.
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

public object SignTransactionRpcParamsSerializer : GeneratedSerializer<SignTransactionRpcParams> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    serialName = "io.privy.wallet.walletApi.rpc.solana.WalletApiSolanaSignTransactionRpcParams",
    generatedSerializer = this,
    elementsCount = 2,
  ).apply {
        // The indices passed to the decode and encode calls below must stay in this order: 0 for
        // transaction and 1 for encoding.
        addElement("transaction", isOptional = false)
        addElement("encoding", isOptional = false)
      }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    StringSerializer,
  )

  public override fun deserialize(decoder: Decoder): SignTransactionRpcParams {
    val composite = decoder.beginStructure(descriptor)
    // The bitmask records which fields were read: 0b01 for transaction and 0b10 for encoding. For
    // example, input holding only encoding leaves 0b10, and the check after endStructure throws.
    var seen_ = 0
    var transaction: String? = null
    var encoding: String? = null
    var loop = true
    while(loop) {
      // Any index other than 0, 1 or -1 throws UnknownFieldException, and -1 ends the loop.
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
    // endStructure runs before the required-field check, so the decoder finishes the structure
    // even when a field turns out to be missing.
    composite.endStructure(descriptor)
    // Both fields are required.
    if ((seen_ and 0b11) != 0b11) throwMissingFieldException(seen_, 0b11, descriptor)
    // Both assertions hold because the mask has already been confirmed to equal 0b11.
    return SignTransactionRpcParams(
      transaction = transaction!!,
      encoding = encoding!!,
    )
  }

  /**
   * Both fields are non-nullable with no defaults, so both are always written.
   */
  public override fun serialize(encoder: Encoder, `value`: SignTransactionRpcParams):
      Unit {
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.transaction)
    composite.encodeStringElement(descriptor, 1, value.encoding)
    composite.endStructure(descriptor)
  }
}
