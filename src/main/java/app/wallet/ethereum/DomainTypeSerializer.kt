/*
 * Converts a DomainType to and from any kotlinx.serialization format as a structure with two
 * required string elements: name at index 0 and type at index 1. The descriptor fixes those
 * indexes. Both deserialize and serialize address elements by the same numbers, so the three must
 * change together. The file-level suppressions let the object use kotlinx internal declarations
 * such as GeneratedSerializer and throwMissingFieldException. Decoding accepts the two fields in
 * whatever order the format yields them. It then checks that both arrived before building the
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ethereum

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object DomainTypeSerializer : GeneratedSerializer<DomainType> {
  /**
   * Declaration order sets the element indexes used by both directions. isOptional = false on each
   * element agrees with the presence check done in deserialize.
   */
  public override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("io.privy.wallet.walletApi.rpc.ethereum.EthereumTypedDataV4.DomainType") {
    element("name", serialDescriptor<String>(), isOptional = false)
    element("type", serialDescriptor<String>(), isOptional = false)
  }


  /**
   * One String serializer per element, listed in descriptor index order.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer(), String.serializer())

  public override fun deserialize(decoder: Decoder): DomainType {
    val descriptor = descriptor

    // Bit mask of the elements that were read
    var _seen = 0
    var _name: String? = null
    var _type: String? = null
    decoder.decodeStructure(descriptor) {
      while(true) {
        // A key that appears twice simply overwrites the earlier value. Any index other than 0 or
        // 1 is an element this descriptor does not declare, and it aborts decoding.
        when (val index = decodeElementIndex(descriptor)) {
          DECODE_DONE -> break
          0 -> {
            _name = decodeStringElement(descriptor, 0)
            // Bit 1 records name and bit 2 records type, so reading both gives 0b11.
            _seen = _seen or 1
          }
          1 -> {
            _type = decodeStringElement(descriptor, 1)
            _seen = _seen or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Example: input carrying only name leaves _seen = 0b01, so the helper throws and reports type
    // as missing. This check is what keeps the !! calls below from failing.
    if (_seen != 0b11) {
      throwMissingFieldException(_seen, 0b11, descriptor)
    }
    return DomainType(
      name = _name!!,
      type = _type!!,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: DomainType) {
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
      encodeStringElement(descriptor, 0, value.name)
      encodeStringElement(descriptor, 1, value.type)
    }
  }

  /**
   * The type takes no type parameters, so there are no serializers to report.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
