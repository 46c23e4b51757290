/*
 * Converts a typed-data V4 sign response to and from a structure with one required string element
 * named signature. deserialize takes elements in the order the decoder reports them, stores the
 * string and sets bit 1 in bitMask0. After the structure ends, a missing bit throws a
 * missing-field error. serialize writes the single element back. The file-level suppression lets
 * this file call kotlinx.serialization internals such as throwMissingFieldException.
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
internal object WalletApiEthereumSignTypedDataV4RpcResponseSerializer :
    GeneratedSerializer<WalletApiEthereumSignTypedDataV4RpcResponse> {

    /**
     * The element count given here must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.walletApi.rpc.ethereum.WalletApiEthereumSignTypedDataV4RpcResponse",
            this,
            1
        ).apply {
            addElement("signature", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This array is indexed like the descriptor's elements, so its order must follow the
        // addElement calls.
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): WalletApiEthereumSignTypedDataV4RpcResponse {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var signature: String? = null
        var decoded = true
        while (decoded) {
            // -1 is the end-of-structure signal. Any other index except 0 throws
            // UnknownFieldException.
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

        // signature cannot be null here, because the mask check throws if element 0 was never
        // decoded.
        return WalletApiEthereumSignTypedDataV4RpcResponse(
            signature = signature!!
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: WalletApiEthereumSignTypedDataV4RpcResponse
    ) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.signature)
        compositeEncoder.endStructure(descriptor)
    }
}
