/*
 * Converts typed-data V4 sign parameters to and from a structure with one required element, keyed
 * typed_data on the wire, whose content EthereumTypedDataV4Serializer handles. deserialize reads
 * element indices until -1, delegates element 0 to that nested serializer, and marks it in a bit
 * mask. If the mask lacks that bit after the structure ends, it throws a missing-field error.
 * serialize writes the element through the same nested serializer. The file-level suppression
 * opens kotlinx.serialization internals to this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ethereum

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object WalletApiEthereumSignTypedDataV4RpcParamsSerializer :
    GeneratedSerializer<WalletApiEthereumSignTypedDataV4RpcParams> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSignTypedDataV4RpcParams",
            this,
            1
        ).apply {
            // The wire key is snake case while the property is typedData. false makes the key
            // required.
            addElement("typed_data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor's elements, because child descriptors are resolved
        // from this array by index.
        return arrayOf(EthereumTypedDataV4Serializer)
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSignTypedDataV4RpcParams {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var typedData: EthereumTypedDataV4? = null
        var decoded = true
        while (decoded) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoded = false
                0 -> {
                    // The earlier value is passed as the previous value, so a repeated typed_data
                    // key can be merged by formats that support merging.
                    typedData =
                        compositeDecoder.decodeSerializableElement(descriptor, 0, EthereumTypedDataV4Serializer, typedData)
                    bitMask0 = bitMask0 or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // This runs only after -1, so the whole object is consumed before the required-field
        // check.
        compositeDecoder.endStructure(descriptor)

        // All fields are required
        if (1 != (bitMask0 and 1)) throwMissingFieldException(bitMask0, 1, descriptor)

        // typedData cannot be null here, because the mask check throws if element 0 never arrived.
        return WalletApiEthereumSignTypedDataV4RpcParams(typedData = typedData!!)
    }

    override fun serialize(encoder: Encoder, value: WalletApiEthereumSignTypedDataV4RpcParams) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, EthereumTypedDataV4Serializer, value.typedData)
        compositeEncoder.endStructure(descriptor)
    }
}
