/*
 * Converts sign-transaction response data to and from a structure with one required string
 * element. On the wire its key is signed_transaction, while the property is signedTransaction.
 * deserialize reads element indices until the decoder reports -1 and records element 0 in a bit
 * mask. After the structure ends, it throws a missing-field error if that element never came.
 * serialize writes that one element. The file-level suppression opens kotlinx.serialization
 * internals to this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ethereum

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object WalletApiEthereumSignTransactionRpcResponseDataSerializer :
    GeneratedSerializer<WalletApiEthereumSignTransactionRpcResponseData> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSignTransactionRpcResponseData",
            this,
            1
        ).apply {
            // false makes the key required. Renaming this string changes the wire key without
            // touching the Kotlin property.
            addElement("signed_transaction", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSignTransactionRpcResponseData {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var signedTransaction: String? = null
        var decoded = true
        while (decoded) {
            // Any index other than -1 or 0 throws UnknownFieldException, so decoding stops at the
            // first unrecognized element the decoder passes through.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoded = false
                0 -> {
                    signedTransaction = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // All fields are required
        if (1 != (bitMask0 and 1)) throwMissingFieldException(bitMask0, 1, descriptor)

        // signedTransaction cannot be null here, because the mask check throws when element 0 was
        // never decoded.
        return WalletApiEthereumSignTransactionRpcResponseData(
            signedTransaction = signedTransaction!!
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: WalletApiEthereumSignTransactionRpcResponseData
    ) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.signedTransaction)
        compositeEncoder.endStructure(descriptor)
    }
}
