/*
 * Converts CustomAuth to and from a three-element structure keyed custom_user_id,
 * first_verified_at and latest_verified_at, for any kotlinx.serialization format. The descriptor
 * fixes each element's name and index, and childSerializers supplies the serializer for each
 * index. Both deserialize and serialize address elements by those same indices, so all three must
 * stay in one order. Decoding records each element it sees as a bit and rejects input that lacks
 * any key, even the nullable ones. The descriptor name custom_auth is also the subclass name the
 * sealed LinkedAccount serializer uses to pick this serializer.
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

internal object CustomAuthSerializer : GeneratedSerializer<CustomAuth> {
    /**
     * Passing this lets the descriptor take its element descriptors from childSerializers, and
     * false on each addElement marks that element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("custom_auth", this, 3)
            .apply {
                addElement("custom_user_id", false)
                addElement("first_verified_at", false)
                addElement("latest_verified_at", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            IntSerializer.nullable,
            IntSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): CustomAuth {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var customUserId: String? = null
        var firstVerifiedAt: Int? = null
        var latestVerifiedAt: Int? = null
        var bitMask = 0
        var decodeDone = false

        while (!decodeDone) {
            // Formats may report indices in input order, so elements are matched by index, not by
            // position. A repeated key overwrites the earlier value and sets the same bit again,
            // and any index outside 0..2 falls to the else branch.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> {
                    customUserId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }
                1 -> {
                    firstVerifiedAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        IntSerializer,
                        firstVerifiedAt
                    )
                    bitMask = bitMask or 0b10
                }
                2 -> {
                    latestVerifiedAt = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        IntSerializer,
                        latestVerifiedAt
                    )
                    bitMask = bitMask or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Every element is required, including the nullable ones
        if ((bitMask and 0b111) != 0b111) {
            // Example: input holding only custom_user_id leaves bitMask at 0b001, which does not
            // equal the required 0b111, so the exception names first_verified_at and
            // latest_verified_at. An explicit null for either still sets its bit.
            throwMissingFieldException(bitMask, 0b111, descriptor)
        }
        // The !! cannot fail here, because bit 0 is set only after decodeStringElement assigned a
        // non-null string.
        return CustomAuth(
            customUserId = customUserId!!,
            firstVerifiedAt = firstVerifiedAt,
            latestVerifiedAt = latestVerifiedAt
        )
    }

    override fun serialize(encoder: Encoder, value: CustomAuth) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.customUserId)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            IntSerializer,
            value.firstVerifiedAt
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            IntSerializer,
            value.latestVerifiedAt
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
