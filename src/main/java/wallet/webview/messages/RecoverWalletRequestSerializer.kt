/*
 * Custom kotlinx.serialization serializer for RecoverWalletResponse, built on the library's
 * internal plugin API behind the file-level suppressions and opt-in. The descriptor carries two
 * required elements plus a DescriptorInitializer class annotation: id at index 0 maps to
 * requestId, and data at index 1 is delegated to RecoverWalletResponseDataSerializer. deserialize
 * reads both in whatever order the format gives, tracks them in a two-bit mask and fails after
 * endStructure if either is absent. serialize writes id, then data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import app.wallet.request.DescriptorInitializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object RecoverWalletRequestSerializer :
    GeneratedSerializer<RecoverWalletResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("privy:wallets:recover", this, 2).apply {
            addElement("id", false)
            addElement("data", false)
            // The annotation is recorded at class level on the descriptor, so code reading the
            // descriptor's annotations sees it; neither element carries it.
            pushClassAnnotation(
                DescriptorInitializer(2),
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), RecoverWalletResponseDataSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RecoverWalletResponse {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var requestId: String? = null
        var data: RecoverWalletResponseData? = null
        // Bit 1 marks id and bit 2 marks data, so having both gives 3.
        var seen = 0
        var done0 = false
        while (!done0) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    done0 = true
                }

                0 -> {
                    requestId = decoder.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }

                1 -> {
                    // Passing the previously decoded data, which is null the first time, lets a
                    // format that merges repeated elements build on it.
                    data =
                        decoder.decodeSerializableElement(
                            descriptor,
                            index,
                            RecoverWalletResponseDataSerializer,
                            data,
                        )
                    seen = seen or 2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // Both fields are required; report the ones that never arrived.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return RecoverWalletResponse(
            requestId = requestId!!,
            data = data!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: RecoverWalletResponse,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.requestId)
        encoder.encodeSerializableElement(descriptor, 1, RecoverWalletResponseDataSerializer, value.data)
        encoder.endStructure(descriptor)
    }
}
