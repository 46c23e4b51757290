/*
 * Converts a TokenRequest to and from a structure with one required string, "token", at element
 * index 0. Deserialize loops over element indices until the decoder reports the end, records a
 * decoded token as bit 0 of a mask, and gives the mask and the possibly null token to the
 * constructor; serialize writes the token. The file-level suppression lets the code use
 * declarations the compiler would otherwise report as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Hand-written equivalent of the plugin-generated serializer of [TokenRequest] (one required
 * string element, "token").
 */
@OptIn(InternalSerializationApi::class)
object TokenRequestSerializer : GeneratedSerializer<TokenRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.auth2.TokenRequest", this, 1
    ).apply {
        // The false flag marks "token" as not optional.
        addElement("token", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): TokenRequest {
        val composite = decoder.beginStructure(descriptor)
        var token: String? = null
        // Bit 0 records that the token was read: {"token":"x"} ends with a mask of 1, while {}
        // leaves 0 with token still null, and the constructor rejects that case before the null is
        // used.
        var seen = 0
        var reading = true
        while (reading) {
            // Any index other than 0 or DECODE_DONE is refused with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    token = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The constructor checks the mask and throws for a missing element.
        return TokenRequest(seen, token)
    }

    override fun serialize(encoder: Encoder, value: TokenRequest) {
        val composite = encoder.beginStructure(descriptor)
        // The token is always written as element 0.
        composite.encodeStringElement(descriptor, 0, value.token)
        composite.endStructure(descriptor)
    }
}
