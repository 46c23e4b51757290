/*
 * Converts PasskeyAccount to and from a ten-element structure named passkey with snake_case keys,
 * using the library's GeneratedSerializer contract directly. The descriptor, childSerializers, the
 * when branches in deserialize and the encode calls in serialize all share one index order, so
 * adding or moving an element means changing all four together. deserialize records each decoded
 * element as one bit of a mask and rejects input unless all ten bits are set. serialize calls an
 * encode method for every element in index order. The file-level Suppress lets the code call the
 * library's internal throwMissingFieldException.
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
object PasskeyAccountSerializer : GeneratedSerializer<PasskeyAccount> {
    /**
     * Every element has isOptional = false, so every key must be present, even a nullable one; a
     * nullable key may carry null but may not be left out.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("passkey") {
            element("credential_id", String.serializer().descriptor, isOptional = false)
            element("authenticator_name", String.serializer().nullable.descriptor, isOptional = false)
            element("created_with_browser", String.serializer().nullable.descriptor, isOptional = false)
            element("created_with_os", String.serializer().nullable.descriptor, isOptional = false)
            element("created_with_device", String.serializer().nullable.descriptor, isOptional = false)
            element("public_key", String.serializer().nullable.descriptor, isOptional = false)
            // enrolled_in_mfa and verified_at are the only non-nullable primitives, which is why
            // deserialize reads them with decodeBooleanElement and decodeLongElement.
            element("enrolled_in_mfa", Boolean.serializer().descriptor, isOptional = false)
            element("verified_at", Long.serializer().descriptor, isOptional = false)
            element("first_verified_at", Long.serializer().nullable.descriptor, isOptional = false)
            element("latest_verified_at", Long.serializer().nullable.descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Lists one serializer per descriptor element, in the same order; entry 5, for example, must
     * stay a nullable String to match public_key.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Long.serializer(),
        Long.serializer().nullable,
        Long.serializer().nullable,
    )

    /**
     * Stores each element in a local, in whatever order the decoder reports them, and builds a
     * PasskeyAccount only after all ten have been seen.
     */
    override fun deserialize(decoder: Decoder): PasskeyAccount {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read: credential_id sets 0x1, public_key sets 0x20 and
        // latest_verified_at sets 0x200, so all ten together give 0x3ff.
        var seen = 0
        var credentialId: String? = null
        var authenticatorName: String? = null
        var createdWithBrowser: String? = null
        var createdWithOs: String? = null
        var createdWithDevice: String? = null
        var publicKey: String? = null
        // false and 0L are only placeholders; the mask check keeps them out of the constructor
        // when enrolled_in_mfa or verified_at is absent.
        var enrolledInMfa = false
        var verifiedAt = 0L
        var firstVerifiedAt: Long? = null
        var latestVerifiedAt: Long? = null

        // Runs until DECODE_DONE; if an index arrives a second time, its branch overwrites the
        // earlier value, and its bit is already set.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    credentialId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    // A null in the input gives null here but still sets bit 0x2, so the mask
                    // tracks whether a key is present, not whether its value is null.
                    authenticatorName = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        authenticatorName
                    )
                    seen = seen or 0x2
                }
                2 -> {
                    createdWithBrowser = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        createdWithBrowser
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    createdWithOs = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        createdWithOs
                    )
                    seen = seen or 0x8
                }
                4 -> {
                    createdWithDevice = composite.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        createdWithDevice
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    publicKey = composite.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        publicKey
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    enrolledInMfa = composite.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    verifiedAt = composite.decodeLongElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    firstVerifiedAt = composite.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        Long.serializer(),
                        firstVerifiedAt
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    latestVerifiedAt = composite.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        Long.serializer(),
                        latestVerifiedAt
                    )
                    seen = seen or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure once the decoder reports DECODE_DONE; the presence check runs only
        // after the whole object has been read.
        composite.endStructure(descriptor)
        // Every element is required, the nullable ones included.
        if (seen and 0x3ff != 0x3ff) {
            // Example: input without public_key leaves seen at 0x3df, with bit 0x20 clear; the
            // library names the missing element from the cleared bits and the descriptor.
            throwMissingFieldException(seen, 0x3ff, descriptor)
        }
        // credentialId!! cannot fail here, because bit 0x1 is set only after decodeStringElement
        // assigns a non-null String; the nullable locals pass through as they were decoded.
        return PasskeyAccount(
            credentialId = credentialId!!,
            authenticatorName = authenticatorName,
            createdWithBrowser = createdWithBrowser,
            createdWithOs = createdWithOs,
            createdWithDevice = createdWithDevice,
            publicKey = publicKey,
            enrolledInMfa = enrolledInMfa,
            verifiedAt = verifiedAt,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt
        )
    }

    /**
     * Encodes all ten elements in descriptor order, so the output holds every key that deserialize
     * requires; nullable values go through encodeNullableSerializableElement, and the format
     * decides how a null is written.
     */
    override fun serialize(encoder: Encoder, value: PasskeyAccount) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.credentialId)
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            String.serializer(),
            value.authenticatorName
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.createdWithBrowser
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            3,
            String.serializer(),
            value.createdWithOs
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            4,
            String.serializer(),
            value.createdWithDevice
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            5,
            String.serializer(),
            value.publicKey
        )
        // The typed Boolean and Long calls at indices 6 and 7 mirror the typed decode calls used
        // for the same elements.
        composite.encodeBooleanElement(descriptor, 6, value.enrolledInMfa)
        composite.encodeLongElement(descriptor, 7, value.verifiedAt)
        composite.encodeNullableSerializableElement(
            descriptor,
            8,
            Long.serializer(),
            value.firstVerifiedAt
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            9,
            Long.serializer(),
            value.latestVerifiedAt
        )
        composite.endStructure(descriptor)
    }
}
