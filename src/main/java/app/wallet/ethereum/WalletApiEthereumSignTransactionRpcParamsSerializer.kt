/*
 * Converts sign-transaction parameters to and from a structure with one required element,
 * transaction, whose content WalletApiUnsignedEthereumTransactionSerializer handles. deserialize
 * reads indices until the decoder reports -1 and delegates element 0 to that nested serializer. It
 * records the element in bitMask0, which is checked once the structure has ended. serialize writes
 * the element through the same nested serializer. The file-level suppression opens
 * kotlinx.serialization internals such as throwMissingFieldException to this file.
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
internal object WalletApiEthereumSignTransactionRpcParamsSerializer :
    GeneratedSerializer<WalletApiEthereumSignTransactionRpcParams> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSignTransactionRpcParams",
            this,
            1
        ).apply {
            // false makes the transaction key required, and the mask check in deserialize enforces
            // that.
            addElement("transaction", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This array is indexed like the descriptor's elements, so its order must follow the
        // addElement calls.
        return arrayOf(WalletApiUnsignedEthereumTransactionSerializer)
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSignTransactionRpcParams {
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

        // The structure is closed only after -1, so the whole object is consumed before the
        // required-field check runs.
        compositeDecoder.endStructure(descriptor)

        // All fields are required
        if (1 != (bitMask0 and 1)) throwMissingFieldException(bitMask0, 1, descriptor)

        // transaction cannot be null here, because the mask check throws when element 0 never
        // arrived.
        return WalletApiEthereumSignTransactionRpcParams(transaction = transaction!!)
    }

    override fun serialize(encoder: Encoder, value: WalletApiEthereumSignTransactionRpcParams) {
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
