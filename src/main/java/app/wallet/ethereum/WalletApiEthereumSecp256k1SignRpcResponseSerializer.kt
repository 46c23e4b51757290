/*
 * Converts a secp256k1 sign response to and from a structure with one required string element
 * named signature. The descriptor declares that element. deserialize reads elements in whatever
 * order the decoder reports them and records each one in a bit mask. serialize writes the single
 * element back. The file-level suppression lets this code call kotlinx.serialization internals
 * such as throwMissingFieldException.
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
internal object WalletApiEthereumSecp256k1SignRpcResponseSerializer :
    GeneratedSerializer<WalletApiEthereumSecp256k1SignRpcResponse> {

    /**
     * The element count passed here must equal the number of addElement calls in the block below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSecp256k1SignRpcResponse",
            this,
            1
        ).apply {
            addElement("signature", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor's elements, because the descriptor looks up child
        // descriptors in this array by index.
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSecp256k1SignRpcResponse {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var signature: String? = null
        var decoded = true
        while (decoded) {
            // -1 is the decoder's end-of-structure signal. Any other index except 0 throws,
            // including an unknown key the format did not skip itself.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decoded = false
                0 -> {
                    signature = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // All fields are required
        if (1 != (bitMask0 and 1)) throwMissingFieldException(bitMask0, 1, descriptor)

        // signature cannot be null here, because the mask check above throws whenever element 0
        // was never decoded.
        return WalletApiEthereumSecp256k1SignRpcResponse(
            signature = signature!!
        )
    }

    override fun serialize(encoder: Encoder, value: WalletApiEthereumSecp256k1SignRpcResponse) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.signature)
        compositeEncoder.endStructure(descriptor)
    }
}
