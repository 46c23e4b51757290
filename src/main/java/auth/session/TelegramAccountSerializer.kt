/*
 * Converts TelegramAccount to and from a seven-element structure named telegram with snake_case
 * keys. The descriptor, childSerializers, the when branches in deserialize and the encode calls in
 * serialize share one index order, so they must change together. Only telegram_user_id is
 * non-nullable; the other six are nullable but still required, and a seven-bit mask checks them in
 * deserialize. The two timestamps are Int here, unlike the Long timestamps in PasskeyAccount, and
 * must stay Int in all four places. The file-level Suppress lets the code call the internal
 * throwMissingFieldException.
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
object TelegramAccountSerializer : GeneratedSerializer<TelegramAccount> {
    /**
     * With isOptional = false on every element, a missing key fails decoding even where a null
     * value would be accepted.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("telegram") {
            element("telegram_user_id", String.serializer().descriptor, isOptional = false)
            element("first_name", String.serializer().nullable.descriptor, isOptional = false)
            element("last_name", String.serializer().nullable.descriptor, isOptional = false)
            element("username", String.serializer().nullable.descriptor, isOptional = false)
            element("photo_url", String.serializer().nullable.descriptor, isOptional = false)
            // These Int descriptors must match the Int.serializer() calls in childSerializers,
            // deserialize and serialize.
            element("first_verified_at", Int.serializer().nullable.descriptor, isOptional = false)
            element("latest_verified_at", Int.serializer().nullable.descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * One entry per element, in descriptor order; only entry 0 is non-nullable, and entries 5 and
     * 6 are nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
    )

    /**
     * Collects elements in any order the decoder yields them, then builds a TelegramAccount only
     * if all seven were seen.
     */
    override fun deserialize(decoder: Decoder): TelegramAccount {
        val composite = decoder.beginStructure(descriptor)
        // Bits 0x1 through 0x40 stand for elements 0 to 6, so a complete read gives 0x7f.
        var seen = 0
        var telegramUserId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var username: String? = null
        var photoUrl: String? = null
        var firstVerifiedAt: Int? = null
        var latestVerifiedAt: Int? = null

        // Loops until DECODE_DONE; a repeated index overwrites the earlier value and leaves the
        // mask unchanged.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    telegramUserId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // A null first_name decodes to null but still sets bit 0x2, so a null value
                    // counts as present.
                    firstName = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        firstName
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    lastName = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        lastName
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    username = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        username
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    photoUrl = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        photoUrl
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

        // Closes the structure after DECODE_DONE; the presence check runs only on the finished
        // read.
        composite.endStructure(descriptor)
        // Every element is required, the nullable ones included.
        if (seen and 0x7f != 0x7f) {
            // Example: input without photo_url gives seen 0x6f, with bit 0x10 clear, so this
            // throws and names that element.
            throwMissingFieldException(seen, 0x7f, descriptor)
        }
        // telegramUserId!! holds here because bit 0x1 is set only after decodeStringElement
        // assigns a non-null String.
        return TelegramAccount(
            telegramUserId = telegramUserId!!,
            firstName = firstName,
            lastName = lastName,
            username = username,
            photoUrl = photoUrl,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt
        )
    }

    /**
     * Encodes all seven elements in descriptor order, which matches the all-required check in
     * deserialize; nullable values go through encodeNullableSerializableElement.
     */
    override fun serialize(encoder: Encoder, value: TelegramAccount) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.telegramUserId)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.firstName)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lastName)
        composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.username)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.photoUrl)
        composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.firstVerifiedAt)
        composite.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.latestVerifiedAt)
        composite.endStructure(descriptor)
    }
}
