/*
 * Maps EmailAddressAccount to a one-element structure whose only key, address, holds the
 * emailAddress string. Decoding loops until the format reports the end, accepts only index 0, and
 * fails if address never appeared. Encoding writes that single string. The descriptor name email
 * is the subclass name the sealed LinkedAccount serializer uses to choose this serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package auth.session

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

internal object EmailSerializer : GeneratedSerializer<EmailAddressAccount> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("email", this, 1)
            .apply {
                addElement("address", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): EmailAddressAccount {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var address: String? = null
        var bitMask = 0
        var decodeDone = false

        while (!decodeDone) {
            // Any index other than 0 or the end marker stops decoding with UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> {
                    address = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // bitMask becomes 0b1 only once address was decoded. An empty structure leaves it at 0,
        // and throwMissingFieldException then reports address.
        if ((bitMask and 0b1) != 0b1) {
            throwMissingFieldException(bitMask, 0b1, descriptor)
        }
        // The !! is covered by the bit check above, since bit 0 is set only after a string was
        // assigned.
        return EmailAddressAccount(emailAddress = address!!)
    }

    override fun serialize(encoder: Encoder, value: EmailAddressAccount) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.emailAddress)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
