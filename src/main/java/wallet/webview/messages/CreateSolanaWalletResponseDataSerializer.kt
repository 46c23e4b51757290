/*
 * Custom kotlinx.serialization serializer for CreateSolanaWalletResponseData that reaches the
 * library's internal plugin API through the file-level suppressions and opt-in. Its descriptor
 * holds a single required string element, publicKey, at index 0, and childSerializers supplies the
 * matching String serializer. deserialize loops over decodeElementIndex until the decoder signals
 * the end, closes the structure, then checks a bitmask to reject input without publicKey.
 * serialize opens a structure, writes publicKey at index 0 and closes it.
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

object CreateSolanaWalletResponseDataSerializer :
    GeneratedSerializer<CreateSolanaWalletResponseData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "io.privy.wallet.webview.CreateSolanaWalletResponseData",
            this,
            1,
        ).apply {
            addElement("publicKey", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): CreateSolanaWalletResponseData {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var publicKey: String? = null
        var seen = 0
        var done0 = false
        while (!done0) {
            // -1 is the decoder's end-of-structure signal. Any index other than 0 or -1 raises
            // UnknownFieldException.
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    done0 = true
                }

                0 -> {
                    // A repeated publicKey key overwrites the earlier value, and the bit is set
                    // either way.
                    publicKey = decoder.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // The publicKey field is required.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return CreateSolanaWalletResponseData(
            publicKey = publicKey!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: CreateSolanaWalletResponseData,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.publicKey)
        encoder.endStructure(descriptor)
    }
}
