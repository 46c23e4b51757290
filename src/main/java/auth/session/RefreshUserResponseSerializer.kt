/*
 * Converts RefreshUserResponse to and from a two-element structure holding user and
 * identity_token. user goes through the nested user serializer on the non-nullable path.
 * identity_token may be null, but its key must still be present. Decoding loops over the indices
 * the format reports, records each with a bit, and checks both bits after closing the structure.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object RefreshUserResponseSerializer : GeneratedSerializer<RefreshUserResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.privy.auth.session.RefreshUserResponse", this, 2)
            .apply {
                addElement("user", false)
                addElement("identity_token", false)
            }

    /**
     * Unlike the raw session serializer, entry 0 is not wrapped as nullable, matching the non-null
     * user property.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PrivyUserResponseSerializer,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): RefreshUserResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var user: PrivyUserResponse? = null
        var identityToken: String? = null
        var bitMask = 0
        var decodeDone = false

        while (!decodeDone) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> {
                    // decodeSerializableElement is the non-nullable path, and the current user
                    // value is passed as the old value for the nested decode.
                    user = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        PrivyUserResponseSerializer,
                        user
                    )
                    bitMask = bitMask or 0b1
                }
                1 -> {
                    identityToken = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        identityToken
                    )
                    bitMask = bitMask or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Every element is required, including the nullable ones
        if ((bitMask and 0b11) != 0b11) {
            // Example: a body with only user gives bitMask 0b01, which fails against 0b11 and
            // reports identity_token. A body with user present and identity_token set to null
            // gives 0b11 and passes.
            throwMissingFieldException(bitMask, 0b11, descriptor)
        }
        // user!! holds because bit 0 is set only after decodeSerializableElement returned a user.
        return RefreshUserResponse(user = user!!, identityToken = identityToken)
    }

    override fun serialize(encoder: Encoder, value: RefreshUserResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // user is written with encodeSerializableElement and identity_token with the nullable
        // call, so a null token is passed to the encoder.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            PrivyUserResponseSerializer,
            value.user
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.identityToken
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
