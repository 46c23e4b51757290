/*
 * Custom kotlinx.serialization serializer for UserSignerSignResponse, using the library's internal
 * plugin API made reachable by the file-level suppressions and opt-in. It declares two required
 * elements and a DescriptorInitializer class annotation. The first element, id, is a string stored
 * in requestId. The second, data, is a UserSignerSignData handled by
 * UserSignerSignResponseDataSerializer. deserialize walks the elements until the end signal,
 * closes the structure, then requires both mask bits before building the response. serialize emits
 * id and then data, in index order.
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

object UserSignerSignRequestSerializer :
    GeneratedSerializer<UserSignerSignResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("privy:user-signer:sign", this, 2).apply {
            addElement("id", false)
            addElement("data", false)
            pushClassAnnotation(
                DescriptorInitializer(2),
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), UserSignerSignResponseDataSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): UserSignerSignResponse {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var requestId: String? = null
        var data: UserSignerSignData? = null
        // Worked case: input with only id sets seen to 1. Since (1 and 3) is 1, not 3, the check
        // throws, naming data as missing.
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
                    // The earlier data value, which is null the first time, goes in as the
                    // previous value for formats that merge repeated elements.
                    data =
                        decoder.decodeSerializableElement(
                            descriptor,
                            index,
                            UserSignerSignResponseDataSerializer,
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
        return UserSignerSignResponse(
            requestId = requestId!!,
            data = data!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: UserSignerSignResponse,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.requestId)
        encoder.encodeSerializableElement(descriptor, 1, UserSignerSignResponseDataSerializer, value.data)
        encoder.endStructure(descriptor)
    }
}
