/*
 * Encodes and decodes a linked account of an unrecognised kind as a structure holding only its
 * "type" string. serialize writes that one element. deserialize reads element indices until the
 * decoder reports it is done, then builds an UnknownAccount from the collected type.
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

/**
 * Serializer for a linked account of an unrecognised kind, keeping only its type string.
 */
@OptIn(InternalSerializationApi::class)
object UnknownAccountSerializer : KSerializer<UnknownAccount> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unknown") {
        // "type" is element 0, which is the bit the required-field check below tests.
        element("type", String.serializer().descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: UnknownAccount) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.type)
    }

    override fun deserialize(decoder: Decoder): UnknownAccount = decoder.decodeStructure(descriptor) {
        var type: String? = null
        // One bit per element read; "type" is required
        var seen = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> type = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Reading index 0 sets bit 0 (1 shl 0); DECODE_DONE breaks out before this line, so
            // the negative index is never shifted into seen.
            seen = seen or (1 shl index)
        }
        // Input with no "type", such as {}, leaves bit 0 clear and throws a missing-field
        // exception, so type!! on the next line only runs with a decoded value.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        UnknownAccount(type!!)
    }
}
