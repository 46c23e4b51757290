/*
 * Reads and writes DiscordOAuthAccount as a five-element structure: subject and username as
 * required strings, then email, first_verified_at and latest_verified_at as nullable values. The
 * descriptor, childSerializers, deserialize and serialize all share the index order 0 to 4, so
 * adding or moving a field means changing all four together. Decoding loops over whatever element
 * indices the format reports and sets one bit per element seen. After closing the structure it
 * rejects input lacking any of the five keys. Its descriptor name discord_oauth is the subclass
 * name the sealed LinkedAccount serializer maps to this object.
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

internal object DiscordOAuthSerializer : GeneratedSerializer<DiscordOAuthAccount> {
    /**
     * Each addElement with false marks its key as required, and the index an element gets is its
     * position in this list.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("discord_oauth", this, 5)
            .apply {
                addElement("subject", false)
                addElement("username", false)
                addElement("email", false)
                addElement("first_verified_at", false)
                addElement("latest_verified_at", false)
            }

    /**
     * Entry i must be the serializer for element i, because the descriptor reads this array to
     * describe its elements.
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

    override fun deserialize(decoder: Decoder): DiscordOAuthAccount {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var subject: String? = null
        var username: String? = null
        var email: String? = null
        var firstVerifiedAt: Int? = null
        var latestVerifiedAt: Int? = null
        var bitMask = 0
        var decodeDone = false

        while (!decodeDone) {
            // Keys can arrive in any order. For the nullable elements the current value is passed
            // in as the old value, and the result replaces it, so a repeated key wins over the
            // earlier one.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> {
                    subject = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }
                1 -> {
                    username = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }
                2 -> {
                    email = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        email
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
            // Example: a payload without email gives bitMask 0b11011, which differs from 0b11111
            // in bit 2, so the exception reports email even though the property itself may hold
            // null.
            throwMissingFieldException(bitMask, 0b11111, descriptor)
        }
        // The two !! hold because bits 0 and 1 are set only after a non-null string was decoded
        // into subject and username.
        return DiscordOAuthAccount(
            subject = subject!!,
            username = username!!,
            email = email,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt
        )
    }

    override fun serialize(encoder: Encoder, value: DiscordOAuthAccount) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Every element is handed to the encoder in index order, and nulls are passed through
        // rather than skipped here.
        compositeEncoder.encodeStringElement(descriptor, 0, value.subject)
        compositeEncoder.encodeStringElement(descriptor, 1, value.username)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.email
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
