/*
 * Converts PhoneNumberAccount to and from a structure named phone with one required string key,
 * phoneNumber, which is camelCase while the other account serializers here use snake_case.
 * deserialize reads until DECODE_DONE, throws UnknownFieldException on any other index and throws
 * a missing-field error if the key never arrived. serialize writes the single string. The
 * file-level Suppress and the opt-in give access to the internal GeneratedSerializer and
 * throwMissingFieldException.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PhoneNumberAccountSerializer : GeneratedSerializer<PhoneNumberAccount> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("phone") {
            element("phoneNumber", String.serializer().descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): PhoneNumberAccount {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var phoneNumber: String? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    phoneNumber = composite.decodeStringElement(descriptor, 0)
                    // Assigning 1 instead of or-ing gives the same mask, because bit 0 is the only
                    // one.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // An input with no phoneNumber key leaves seen at 0, so this throws, and the !! below
        // never meets a null.
        if (seen and 1 != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PhoneNumberAccount(phoneNumber = phoneNumber!!)
    }

    override fun serialize(encoder: Encoder, value: PhoneNumberAccount) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.phoneNumber)
        composite.endStructure(descriptor)
    }
}
