/*
 * Custom kotlinx.serialization serializer for CreateEthereumWalletResponseData, written against
 * the library's internal plugin API, which the file-level suppressions and opt-in make reachable.
 * The descriptor declares one required string element, address, at index 0. Decoding reads
 * elements in whatever order the format yields them and marks each one in a bitmask. After the
 * structure is closed, it fails if address never arrived. Encoding writes that one element back at
 * the same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CreateEthereumWalletResponseDataSerializer :
    GeneratedSerializer<CreateEthereumWalletResponseData> {
    /**
     * Handing this object to the descriptor lets it read element descriptors from
     * childSerializers, so the order there must match the element indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.webview.CreateEthereumWalletResponseData",
            this,
            1,
        ).apply {
            addElement("address", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): CreateEthereumWalletResponseData {
        // Shadowing leaves only the composite decoder in scope for the element reads below.
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var address: String? = null
        // Bit 1 stands for index 0. A payload with no address key leaves seen at 0, and the check
        // below throws.
        var seen = 0
        var done0 = false
        while (!done0) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    done0 = true
                }

                0 -> {
                    address = decoder.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // The address field is required.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return CreateEthereumWalletResponseData(
            address = address!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: CreateEthereumWalletResponseData,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.address)
        encoder.endStructure(descriptor)
    }
}
