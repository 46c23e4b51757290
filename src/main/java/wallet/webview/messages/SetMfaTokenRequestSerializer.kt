/*
 * Custom kotlinx.serialization serializer for SetMfaTokenResponse, whose only content is a request
 * id. Its descriptor is built with internal library API, reachable through the file-level
 * suppressions and opt-in. It declares one required string element named id at index 0 and carries
 * a DescriptorInitializer class annotation. Decoding collects id, rejects unexpected indices and
 * throws after endStructure when id never came. Encoding writes requestId under the element name
 * id.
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

object SetMfaTokenRequestSerializer :
    GeneratedSerializer<SetMfaTokenResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("privy:mfa:set-token", this, 1).apply {
            addElement("id", false)
            pushClassAnnotation(
                DescriptorInitializer(2),
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): SetMfaTokenResponse {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var requestId: String? = null
        // For an empty structure, the loop sees -1 at once, seen stays 0, and the check below
        // throws, naming id.
        var seen = 0
        var done0 = false
        while (!done0) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    done0 = true
                }

                0 -> {
                    // A repeated id replaces the earlier value.
                    requestId = decoder.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // The id field is required.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SetMfaTokenResponse(
            requestId = requestId!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: SetMfaTokenResponse,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.requestId)
        encoder.endStructure(descriptor)
    }
}
