/*
 * Converts send-transaction parameters to and from a structure with one required element,
 * transaction, whose content WalletApiUnsignedEthereumTransactionSerializer handles. deserialize
 * loops over the element indices the decoder reports and hands element 0 to that nested
 * serializer. It marks the element in a bit mask that is checked after the structure ends.
 * serialize writes the same element through the same nested serializer. The file-level suppression
 * opens kotlinx.serialization internals such as throwMissingFieldException to this file.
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
internal object WalletApiEthereumSendTransactionRpcParamsSerializer :
    GeneratedSerializer<WalletApiEthereumSendTransactionRpcParams> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSendTransactionRpcParams",
            this,
            1
        ).apply {
            // false marks the element as not optional, and the mask check in deserialize enforces
            // that.
            addElement("transaction", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializers must be listed in descriptor element order, because the descriptor resolves
        // child descriptors from this array by index.
        return arrayOf(WalletApiUnsignedEthereumTransactionSerializer)
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSendTransactionRpcParams {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var transaction: WalletApiUnsignedEthereumTransaction? = null
        var decoded = true
        while (decoded) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoded = false
                0 -> {
                    // The earlier value, which is null on the first occurrence, is passed as the
                    // previous value so that formats which merge a repeated key can use it.
                    transaction =
                        compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            WalletApiUnsignedEthereumTransactionSerializer,
                            transaction
                        )
                    bitMask0 = bitMask0 or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed only after the decoder reports -1, so the format has consumed
        // the whole object before the required-field check runs.
        compositeDecoder.endStructure(descriptor)

        // All fields are required
        if (1 != (bitMask0 and 1)) throwMissingFieldException(bitMask0, 1, descriptor)

        // transaction cannot be null here, because the mask check throws if element 0 never
        // arrived.
        return WalletApiEthereumSendTransactionRpcParams(transaction = transaction!!)
    }

    override fun serialize(encoder: Encoder, value: WalletApiEthereumSendTransactionRpcParams) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            WalletApiUnsignedEthereumTransactionSerializer,
            value.transaction
        )
        compositeEncoder.endStructure(descriptor)
    }
}
