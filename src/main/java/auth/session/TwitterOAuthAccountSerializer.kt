/*
 * Converts TwitterOAuthAccount to and from a seven-element structure named twitter_oauth with
 * snake_case keys. subject and username are the two non-nullable strings and use the typed string
 * calls; name, email and profile_picture_url are nullable strings, and the two timestamps are
 * nullable Int. The descriptor, childSerializers, the when branches in deserialize and the encode
 * calls in serialize share one index order, so they must change together. deserialize sets one bit
 * per element and rejects input unless all seven bits are set. The file-level Suppress lets the
 * code call the internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth.session

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is needed because GeneratedSerializer is marked InternalSerializationApi.
 */
@OptIn(InternalSerializationApi::class)
object TwitterOAuthAccountSerializer : GeneratedSerializer<TwitterOAuthAccount> {
    /**
     * Every element is declared with isOptional = false, so all seven keys must be present; the
     * nullable ones may hold null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("twitter_oauth") {
            element("subject", String.serializer().descriptor, isOptional = false)
            element("username", String.serializer().descriptor, isOptional = false)
            element("name", String.serializer().nullable.descriptor, isOptional = false)
            element("email", String.serializer().nullable.descriptor, isOptional = false)
            element("profile_picture_url", String.serializer().nullable.descriptor, isOptional = false)
            element("first_verified_at", Int.serializer().nullable.descriptor, isOptional = false)
            element("latest_verified_at", Int.serializer().nullable.descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Entries 0 and 1 are non-nullable, for subject and username; the rest are nullable, in
     * descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
    )

    /**
     * Reads elements in any order the decoder reports them into locals, then builds a
     * TwitterOAuthAccount only once all seven have been seen.
     */
    override fun deserialize(decoder: Decoder): TwitterOAuthAccount {
        val composite = decoder.beginStructure(descriptor)
        // Bits 0x1 through 0x40 stand for elements 0 to 6; a complete read gives 0x7f.
        var seen = 0
        var subject: String? = null
        var username: String? = null
        var name: String? = null
        var email: String? = null
        var profilePictureUrl: String? = null
        var firstVerifiedAt: Int? = null
        var latestVerifiedAt: Int? = null

        while (true) {
            // Any index outside 0 to 6, other than DECODE_DONE, ends decoding with
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    subject = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // username is read with decodeStringElement, like subject, unlike name and
                    // email, which accept null.
                    username = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    // A null name decodes to null but still sets bit 0x4, so the mask tracks
                    // presence only.
                    name = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        name
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    email = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        email
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    profilePictureUrl = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        profilePictureUrl
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    firstVerifiedAt = composite.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        Int.serializer(),
                        firstVerifiedAt
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    latestVerifiedAt = composite.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        Int.serializer(),
                        latestVerifiedAt
                    )
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure after DECODE_DONE; the presence check runs only after the whole
        // object has been read.
        composite.endStructure(descriptor)
        // Every element is required, the nullable ones included.
        if (seen and 0x7f != 0x7f) {
            // Example: input lacking username leaves seen at 0x7d, with bit 0x2 clear, so this
            // throws and names that element.
            throwMissingFieldException(seen, 0x7f, descriptor)
        }
        // Both !! calls hold because bits 0x1 and 0x2 are set only after decodeStringElement
        // assigns non-null Strings.
        return TwitterOAuthAccount(
            subject = subject!!,
            username = username!!,
            name = name,
            email = email,
            profilePictureUrl = profilePictureUrl,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt
        )
    }

    /**
     * Encodes all seven elements in descriptor order, with typed string calls for subject and
     * username and nullable calls for the rest, matching the all-required check in deserialize.
     */
    override fun serialize(encoder: Encoder, value: TwitterOAuthAccount) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.subject)
        composite.encodeStringElement(descriptor, 1, value.username)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.email)
        composite.encodeNullableSerializableElement(
            descriptor,
            4,
            String.serializer(),
            value.profilePictureUrl
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            5,
            Int.serializer(),
            value.firstVerifiedAt
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            6,
            Int.serializer(),
            value.latestVerifiedAt
        )
        composite.endStructure(descriptor)
    }
}
