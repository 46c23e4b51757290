/*
 * Encodes and decodes the user response as a structure with id, linked_accounts and an optional
 * mfa_methods. It borrows the two list serializers from the companion array by index. Writing
 * always emits id and linked_accounts and adds mfa_methods only when needed. Reading accepts
 * elements in any order, tracks them in a bit mask, and checks the two required ones before
 * building the object.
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
object PrivyUserResponseSerializer : KSerializer<PrivyUserResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "io.privy.auth.session.PrivyUserResponse"
    ) {
        element("id", String.serializer().descriptor, isOptional = false)
        // Indices 1 and 2 must match the companion array; the !! throws during initialisation if
        // either slot were null.
        element("linked_accounts", PrivyUserResponse.serializers[1]!!.descriptor, isOptional = false)
        element("mfa_methods", PrivyUserResponse.serializers[2]!!.descriptor, isOptional = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PrivyUserResponse) {
        val serializers = PrivyUserResponse.serializers
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<LinkedAccount>>, value.linkedAccounts)
            // The empty default is skipped unless the encoder asks for defaults, so a user with no
            // MFA methods produces no mfa_methods key. A non-empty list is always written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.mfaMethods != emptyList<MfaMethod>()) {
                encodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<MfaMethod>>, value.mfaMethods)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PrivyUserResponse {
        val serializers = PrivyUserResponse.serializers
        var id: String? = null
        var linkedAccounts: List<LinkedAccount>? = null
        var mfaMethods: List<MfaMethod>? = null
        // One bit per element read; "id" and "linked_accounts" are required
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    0 -> id = decodeStringElement(descriptor, index)
                    // If the same key appears again, the earlier list is passed in as the previous
                    // value.
                    1 -> linkedAccounts = decodeSerializableElement(descriptor, index, serializers[1] as KSerializer<List<LinkedAccount>>, linkedAccounts)
                    2 -> mfaMethods = decodeSerializableElement(descriptor, index, serializers[2] as KSerializer<List<MfaMethod>>, mfaMethods)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
                // DECODE_DONE breaks before this line, so only indices 0 to 2 ever set bits.
                seen = seen or (1 shl index)
            }
        }
        // Mask 3 covers id and linked_accounts. Example: if only id and mfa_methods are present,
        // seen = 0b101 = 5, and 5 and 3 = 1, so linked_accounts is reported missing.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        // The !! cannot fail after the mask check, since both decode calls return non-null values.
        // An absent mfa_methods falls back to the same empty list as the constructor default.
        return PrivyUserResponse(
            id = id!!,
            linkedAccounts = linkedAccounts!!,
            mfaMethods = mfaMethods ?: emptyList()
        )
    }
}
