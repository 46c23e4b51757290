/*
 * Converts send-transaction response data to and from a structure with three required elements:
 * transaction_id and hash as strings, and caip2 through WalletApiEthereumCaip2DataSerializer.
 * deserialize accepts the elements in any order. It stores each one in its own nullable local and
 * sets one bit per element (1, 2 and 4) in bitMask0. After the structure ends, every element must
 * have arrived, or a missing-field error is thrown. serialize always writes all three elements in
 * index order. The file-level suppression opens kotlinx.serialization internals to this file.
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
internal object WalletApiEthereumSendTransactionRpcResponseDataSerializer :
    GeneratedSerializer<WalletApiEthereumSendTransactionRpcResponseData> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSendTransactionRpcResponseData",
            this,
            3
        ).apply {
            // The snake-case names are the wire keys, while the Kotlin properties use camel case.
            // The mapping between them exists only in these calls.
            addElement("transaction_id", false)
            addElement("hash", false)
            addElement("caip2", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Positions 0 to 2 here must line up with the addElement order above.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            WalletApiEthereumCaip2DataSerializer
        )
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSendTransactionRpcResponseData {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var transactionId: String? = null
        var hash: String? = null
        var caip2: WalletApiEthereumCaip2Data? = null
        var decoded = true
        while (decoded) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoded = false
                0 -> {
                    transactionId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    hash = compositeDecoder.decodeStringElement(descriptor, 1)
                    // Each index owns one bit: transaction_id is 1, hash is 2 and caip2 is 4. A
                    // repeated string key sets the same bit again, and its later value replaces
                    // the earlier one.
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    caip2 =
                        compositeDecoder.decodeSerializableElement(
                            descriptor,
                            2,
                            WalletApiEthereumCaip2DataSerializer,
                            caip2
                        )
                    bitMask0 = bitMask0 or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // All three fields are required
        if (7 != (bitMask0 and 7)) throwMissingFieldException(bitMask0, 7, descriptor)

        // Example: if hash is absent, the mask is 1 or 4 = 5. Then 5 and 7 = 5, which differs from
        // 7, so the check above throws and this constructor is never reached.
        return WalletApiEthereumSendTransactionRpcResponseData(
            transactionId = transactionId!!,
            hash = hash!!,
            caip2 = caip2!!
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: WalletApiEthereumSendTransactionRpcResponseData
    ) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.transactionId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.hash)
        compositeEncoder.encodeSerializableElement(descriptor, 2, WalletApiEthereumCaip2DataSerializer, value.caip2)
        compositeEncoder.endStructure(descriptor)
    }
}
