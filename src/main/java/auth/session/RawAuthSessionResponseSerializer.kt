/*
 * Reads and writes RawAuthSessionResponse as a five-element structure: user, token, refresh_token,
 * session_update_action and identity_token. Only session_update_action must be a non-null string.
 * user is decoded through the nested user serializer and may be null, as may the three tokens. The
 * descriptor, childSerializers and the decode and encode branches all share indices 0 to 4.
 * Decoding rejects any payload that lacks one of the five keys, so a null token must be sent
 * explicitly rather than left out.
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

internal object RawAuthSessionResponseSerializer : GeneratedSerializer<RawAuthSessionResponse> {
    /**
     * The index order fixed here is what every numeric literal below refers to, and false marks
     * each key as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.privy.auth.session.RawAuthSessionResponse", this, 5)
            .apply {
                addElement("user", false)
                addElement("token", false)
                addElement("refresh_token", false)
                addElement("session_update_action", false)
                addElement("identity_token", false)
            }

    /**
     * Entry 0 wraps the nested user serializer as nullable, and entry 3 alone is non-nullable,
     * matching the property types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PrivyUserResponseSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): RawAuthSessionResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var user: PrivyUserResponse? = null
        var token: String? = null
        var refreshToken: String? = null
        var sessionUpdateAction: String? = null
        var identityToken: String? = null
        var bitMask = 0
        var decodeDone = false

        while (!decodeDone) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                // The nested user object is decoded by its own serializer inside this structure,
                // with the current value passed as the old value.
                0 -> {
                    user =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            PrivyUserResponseSerializer,
                            user
                        )
                    bitMask = bitMask or 0b1
                }
                1 -> {
                    token = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        token
                    )
                    bitMask = bitMask or 0b10
                }
                2 -> {
                    refreshToken =
                        compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            StringSerializer,
                            refreshToken
                        )
                    bitMask = bitMask or 0b100
                }
                // Only this element is read with decodeStringElement, the non-nullable string
                // path, matching the non-null sessionUpdateAction property.
                3 -> {
                    sessionUpdateAction = compositeDecoder.decodeStringElement(descriptor, 3)
                    bitMask = bitMask or 0b1000
                }
                4 -> {
                    identityToken = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        identityToken
                    )
                    bitMask = bitMask or 0b10000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Every element is required, including the nullable ones
        if ((bitMask and 0b11111) != 0b11111) {
            // Example: a response with user, token and session_update_action but neither
            // refresh_token nor identity_token yields 0b01011. The unset bits 2 and 4 make the
            // exception list refresh_token and identity_token.
            throwMissingFieldException(bitMask, 0b11111, descriptor)
        }
        // sessionUpdateAction!! is covered by bit 3, and the other fields keep null when the input
        // gave null.
        return RawAuthSessionResponse(
            user = user,
            token = token,
            refreshToken = refreshToken,
            sessionUpdateAction = sessionUpdateAction!!,
            identityToken = identityToken
        )
    }

    override fun serialize(encoder: Encoder, value: RawAuthSessionResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // All five elements are written in index order, and a null user or token is passed to the
        // encoder instead of being skipped.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            PrivyUserResponseSerializer,
            value.user
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer,
            value.token
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer,
            value.refreshToken
        )
        compositeEncoder.encodeStringElement(descriptor, 3, value.sessionUpdateAction)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            4,
            StringSerializer,
            value.identityToken
        )
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * RawAuthSessionResponse has no type parameters, so there are no parameter serializers to
     * report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
