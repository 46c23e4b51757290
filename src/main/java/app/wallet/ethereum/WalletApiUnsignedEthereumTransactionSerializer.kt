/*
 * Converts WalletApiUnsignedEthereumTransaction to and from a structure of eleven optional
 * elements, mapping camel-case properties to snake_case keys such as gas_limit and chain_id. The
 * descriptor fixes each element's index. childSerializers, deserialize and serialize all refer to
 * elements by those same numbers, so adding or reordering a field means changing all four
 * together. Decoding accepts any subset of keys and never reports a missing field. Serializing
 * leaves out null properties unless the format asks for defaults to be written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ethereum

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object WalletApiUnsignedEthereumTransactionSerializer :
  GeneratedSerializer<WalletApiUnsignedEthereumTransaction> {
  /**
   * Every element is optional and nullable, so an absent key and an explicit null both decode to
   * null.
   */
  public override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("io.privy.wallet.walletApi.rpc.ethereum.WalletApiUnsignedEthereumTransaction") {
    element("from", serialDescriptor<String?>(), isOptional = true)
    element("to", serialDescriptor<String?>(), isOptional = true)
    element("nonce", serialDescriptor<String?>(), isOptional = true)
    element("gas_limit", serialDescriptor<String?>(), isOptional = true)
    element("gas_price", serialDescriptor<String?>(), isOptional = true)
    element("data", serialDescriptor<String?>(), isOptional = true)
    element("value", serialDescriptor<String?>(), isOptional = true)
    element("chain_id", serialDescriptor<Int?>(), isOptional = true)
    element("type", serialDescriptor<Int?>(), isOptional = true)
    element("max_fee_per_gas", serialDescriptor<String?>(), isOptional = true)
    element("max_priority_fee_per_gas", serialDescriptor<String?>(), isOptional = true)
  }


  /**
   * Nine nullable String serializers and two nullable Int serializers (indexes 7 and 8), in
   * descriptor order.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
  )

  public override fun deserialize(decoder: Decoder): WalletApiUnsignedEthereumTransaction {
    val descriptor = descriptor

    // Each local starts at null, which matches the constructor default, so a key missing from the
    // input ends up null without any seen-mask bookkeeping.
    var _from: String? = null
    var _to: String? = null
    var _nonce: String? = null
    var _gasLimit: String? = null
    var _gasPrice: String? = null
    var _data: String? = null
    var _value: String? = null
    var _chainId: Int? = null
    var _type: Int? = null
    var _maxFeePerGas: String? = null
    var _maxPriorityFeePerGas: String? = null
    decoder.decodeStructure(descriptor) {
      while(true) {
        // Keys may arrive in any order. The index follows the descriptor, so chain_id, for
        // example, decodes at index 7.
        when (val index = decodeElementIndex(descriptor)) {
          DECODE_DONE -> break
          // The nullable serializer takes either a string or an explicit null. A later repeat of
          // the same key replaces the earlier value.
          0 -> _from = decodeNullableSerializableElement(descriptor, 0,
              String.serializer().nullable, _from)
          1 -> _to = decodeNullableSerializableElement(descriptor, 1,
              String.serializer().nullable, _to)
          2 -> _nonce = decodeNullableSerializableElement(descriptor, 2,
              String.serializer().nullable, _nonce)
          3 -> _gasLimit = decodeNullableSerializableElement(descriptor, 3,
              String.serializer().nullable, _gasLimit)
          4 -> _gasPrice = decodeNullableSerializableElement(descriptor, 4,
              String.serializer().nullable, _gasPrice)
          5 -> _data = decodeNullableSerializableElement(descriptor, 5,
              String.serializer().nullable, _data)
          6 -> _value = decodeNullableSerializableElement(descriptor, 6,
              String.serializer().nullable, _value)
          // chain_id and type go through the Int serializer. Input that is not an integer in Int
          // range makes decoding fail rather than yielding null.
          7 -> _chainId = decodeNullableSerializableElement(descriptor, 7,
              Int.serializer().nullable, _chainId)
          8 -> _type = decodeNullableSerializableElement(descriptor, 8, Int.serializer().nullable,
              _type)
          9 -> _maxFeePerGas = decodeNullableSerializableElement(descriptor, 9,
              String.serializer().nullable, _maxFeePerGas)
          10 -> _maxPriorityFeePerGas =
              decodeNullableSerializableElement(descriptor, 10,
                  String.serializer().nullable, _maxPriorityFeePerGas)
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // No presence check runs here, so an empty object decodes to a transaction with all eleven
    // properties null.
    return WalletApiUnsignedEthereumTransaction(
        from = _from,
        to = _to,
        nonce = _nonce,
        gasLimit = _gasLimit,
        gasPrice = _gasPrice,
        data = _data,
        value = _value,
        chainId = _chainId,
        type = _type,
        maxFeePerGas = _maxFeePerGas,
        maxPriorityFeePerGas = _maxPriorityFeePerGas,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: WalletApiUnsignedEthereumTransaction) {
    val descriptor = descriptor
    encoder.encodeStructure(descriptor) {
      // shouldEncodeElementDefault reports whether the format is set to write default values. When
      // it is not, a null property is skipped entirely. Example: with defaults off and only to and
      // value set, the output holds just the to and value keys.
      if (shouldEncodeElementDefault(descriptor, 0) || value.from != null) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.from)
      }

      if (shouldEncodeElementDefault(descriptor, 1) || value.to != null) {
        encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.to)
      }

      if (shouldEncodeElementDefault(descriptor, 2) || value.nonce != null) {
        encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.nonce)
      }

      if (shouldEncodeElementDefault(descriptor, 3) || value.gasLimit != null) {
        encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable,
            value.gasLimit)
      }

      if (shouldEncodeElementDefault(descriptor, 4) || value.gasPrice != null) {
        encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable,
            value.gasPrice)
      }

      if (shouldEncodeElementDefault(descriptor, 5) || value.data != null) {
        encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.data)
      }

      if (shouldEncodeElementDefault(descriptor, 6) || value.value != null) {
        encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.value)
      }

      // Integers follow the same rule: chainId = 1 is written as the number 1 under chain_id,
      // while a null chainId is left out unless defaults are encoded.
      if (shouldEncodeElementDefault(descriptor, 7) || value.chainId != null) {
        encodeNullableSerializableElement(descriptor, 7, Int.serializer().nullable, value.chainId)
      }

      if (shouldEncodeElementDefault(descriptor, 8) || value.type != null) {
        encodeNullableSerializableElement(descriptor, 8, Int.serializer().nullable, value.type)
      }

      if (shouldEncodeElementDefault(descriptor, 9) || value.maxFeePerGas != null) {
        encodeNullableSerializableElement(descriptor, 9, String.serializer().nullable,
            value.maxFeePerGas)
      }

      // Keys are emitted in index order, ending with max_priority_fee_per_gas, whatever order they
      // were decoded in.
      if (shouldEncodeElementDefault(descriptor, 10) || value.maxPriorityFeePerGas != null) {
        encodeNullableSerializableElement(descriptor, 10, String.serializer().nullable,
            value.maxPriorityFeePerGas)
      }

    }
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
