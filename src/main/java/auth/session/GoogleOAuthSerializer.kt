/*
 * Converts GoogleOAuthAccount to and from a five-element structure. subject and email are required
 * strings, while name, first_verified_at and latest_verified_at are nullable. Element indices 0 to
 * 4 are shared by the descriptor, childSerializers, the decoding branches and the encoding calls,
 * so they must change together. Decoding collects elements in whatever order the format yields
 * them, marks each with a bit, and after endStructure refuses input without every key. The
 * descriptor name google_oauth is what the sealed LinkedAccount serializer matches to select this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package auth.session

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object GoogleOAuthSerializer : GeneratedSerializer<GoogleOAuthAccount> {
    /**
     * The names here are the wire keys. false on each makes the key mandatory, which the bit check
     * in deserialize enforces.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("google_oauth", this, 5)
            .apply {
                addElement("subject", false)
                addElement("email", false)
                addElement("name", false)
                addElement("first_verified_at", false)
                addElement("latest_verified_at", false)
            }

    /**
     * Position i holds the serializer for element i. Nullable wrappers mark name and both
     * timestamps, while subject and email stay non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): GoogleOAuthAccount {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var subject: String? = null
        var email: String? = null
        var name: String? = null
        var firstVerifiedAt: Int? = null
        var latestVerifiedAt: Int? = null
        var bitMask = 0
        var decodeDone = false

        while (!decodeDone) {
            // A repeated key overwrites the earlier value. An index that is neither 0..4 nor the
            // end marker lands in else and throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> {
                    subject = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }
                1 -> {
                    email = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }
                2 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        name
                    )
                    bitMask = bitMask or 0b100
                }
                3 -> {
                    firstVerifiedAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        IntSerializer,
                        firstVerifiedAt
                    )
                    bitMask = bitMask or 0b1000
                }
                4 -> {
                    latestVerifiedAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        IntSerializer,
                        latestVerifiedAt
                    )
                    bitMask = bitMask or 0b10000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Every element is required, including the nullable ones
        if ((bitMask and 0b11111) != 0b11111) {
            // Example: with subject, email and name present but both timestamps absent, bitMask is
            // 0b00111. Masking with 0b11111 leaves 0b00111, not 0b11111, so first_verified_at and
            // latest_verified_at are reported.
            throwMissingFieldException(bitMask, 0b11111, descriptor)
        }
        // subject!! and email!! cannot throw, since their bits are set only after
        // decodeStringElement returned a value.
        return GoogleOAuthAccount(
            subject = subject!!,
            email = email!!,
            name = name,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt
        )
    }

    override fun serialize(encoder: Encoder, value: GoogleOAuthAccount) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // serialize writes all five elements in index order, passing null name and timestamps to
        // the encoder as they are.
        compositeEncoder.encodeStringElement(descriptor, 0, value.subject)
        compositeEncoder.encodeStringElement(descriptor, 1, value.email)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.name
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            IntSerializer,
            value.firstVerifiedAt
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            4,
            IntSerializer,
            value.latestVerifiedAt
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
