/*
 * Converts EthereumTypedDataV4 to and from a four-element structure: domain and message as raw
 * JSON objects, types as a map from strings to lists of DomainType, and the primary type as a
 * string. The serializer for types is read from slot 1 of the companion's childSerializers array
 * rather than built here. The descriptor, childSerializers(), deserialize and serialize therefore
 * all depend on that slot holding the map serializer. Because domain and message go through
 * JsonObject.serializer(), those elements need a Json encoder or decoder.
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
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object EthereumTypedDataV4Serializer : GeneratedSerializer<EthereumTypedDataV4> {
  public override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("io.privy.wallet.walletApi.rpc.ethereum.EthereumTypedDataV4") {
    element("domain", JsonObject.serializer().descriptor,
        isOptional = false)
    // Reusing the companion's serializer descriptor keeps this element's shape identical to what
    // deserialize and serialize use.
    element("types", EthereumTypedDataV4.childSerializers[1]!!.descriptor, isOptional = false)
    element("message", JsonObject.serializer().descriptor, isOptional = false)
    // Output uses the key primary_type. The JsonNames annotation lets Json decoding also accept
    // primaryType, and both spellings land at index 3.
    element("primary_type", serialDescriptor<String>(),
        isOptional = false, annotations = listOf(JsonNames("primaryType")))
  }


  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(JsonObject.serializer(),
      EthereumTypedDataV4.childSerializers[1]!!, JsonObject.serializer(), String.serializer())

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): EthereumTypedDataV4 {
    val descriptor = descriptor

    // Bit mask of the elements that were read
    var _seen = 0
    var _domain: JsonObject? = null
    var _types: Map<String, List<DomainType>>? = null
    var _message: JsonObject? = null
    var _primaryType: String? = null
    decoder.decodeStructure(descriptor) {
      while(true) {
        when (val index = decodeElementIndex(descriptor)) {
          DECODE_DONE -> break
          0 -> {
            _domain = decodeSerializableElement(descriptor, 0, JsonObject.serializer(),
                _domain)
            _seen = _seen or 1
          }
          1 -> {
            // The unchecked cast restates the element type held in slot 1. It must match the type
            // of the types property for the constructor call below.
            _types = decodeSerializableElement(descriptor, 1,
                EthereumTypedDataV4.childSerializers[1] as KSerializer<Map<String, List<DomainType>>>,
                _types)
            _seen = _seen or 2
          }
          2 -> {
            _message = decodeSerializableElement(descriptor, 2, JsonObject.serializer(),
                _message)
            _seen = _seen or 4
          }
          3 -> {
            // A string is required here, so a JSON number or object at this key fails decoding.
            _primaryType = decodeStringElement(descriptor, 3)
            _seen = _seen or 8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // All four elements are required: 0b1111 sets bits 1, 2, 4 and 8. Example: a payload without
    // message yields 0b1011, so the helper throws and reports that field as missing.
    if (_seen != 0b1111) {
      throwMissingFieldException(_seen, 0b1111, descriptor)
    }
    return EthereumTypedDataV4(
      domain = _domain!!,
      types = _types!!,
      message = _message!!,
      primaryType = _primaryType!!,
    )
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: EthereumTypedDataV4) {
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
      // Every element is written unconditionally and in index order, so output always contains all
      // four keys. The primary type is written under primary_type.
      encodeSerializableElement(descriptor, 0, JsonObject.serializer(), value.domain)
      encodeSerializableElement(descriptor, 1,
          EthereumTypedDataV4.childSerializers[1] as KSerializer<Map<String, List<DomainType>>>,
          value.types)
      encodeSerializableElement(descriptor, 2, JsonObject.serializer(), value.message)
      encodeStringElement(descriptor, 3, value.primaryType)
    }
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
