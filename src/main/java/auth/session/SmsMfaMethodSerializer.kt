/*
 * Writes and reads an SMS MFA method as a structure named "sms" with one required Long,
 * verified_at. Decoding loops over the indices the decoder yields and marks each in a bit mask.
 * When the structure ends, it reports a missing verified_at through the library's missing-field
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth.session

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SmsMfaMethodSerializer : KSerializer<SmsMfaMethod> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("sms") {
        element("verified_at", Long.serializer().descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: SmsMfaMethod) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.verifiedAt)
    }

    override fun deserialize(decoder: Decoder): SmsMfaMethod = decoder.decodeStructure(descriptor) {
        // Stays 0L only until verified_at is read; if the key never appears, the mask check throws
        // before construction.
        var verifiedAt = 0L
        // One bit per element read; "verified_at" is required
        var seen = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            // Only index 0 is a known element; any other index except DECODE_DONE raises
            // UnknownFieldException.
            when (index) {
                0 -> verifiedAt = decodeLongElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // The bit is set after the when, so DECODE_DONE, which breaks first, never shifts by a
            // negative index.
            seen = seen or (1 shl index)
        }
        // Example: input with verified_at gives seen = 1, which passes; input without it leaves
        // seen = 0 and names verified_at as missing.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        SmsMfaMethod(verifiedAt)
    }
}
