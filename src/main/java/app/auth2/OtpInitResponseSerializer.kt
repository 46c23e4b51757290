/*
 * Converts an OtpInitResponse to and from a structure with one required boolean, "success", at
 * element index 0. Deserialize reads element indices until the decoder reports the end, sets bit 0
 * of a mask when the boolean arrives, and passes the mask and the value to the constructor;
 * serialize writes that one element. The file-level suppression lets the code use declarations the
 * compiler would otherwise report as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Hand-written equivalent of the plugin-generated serializer of [OtpInitResponse] (one required
 * boolean element, "success").
 */
@OptIn(InternalSerializationApi::class)
object OtpInitResponseSerializer : GeneratedSerializer<OtpInitResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.auth2.OtpInitResponse", this, 1
    ).apply {
        // The false flag marks "success" as not optional.
        addElement("success", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): OtpInitResponse {
        val composite = decoder.beginStructure(descriptor)
        var success = false
        // Bit 0 is set once "success" is decoded: for {"success":true} the mask ends as 1; for {}
        // it stays 0 and the constructor rejects the input, so the start value false is never
        // returned as if it had been read.
        var seen = 0
        var reading = true
        while (reading) {
            // Any index other than 0 or DECODE_DONE is refused with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    success = composite.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The constructor checks the mask and throws for a missing element.
        return OtpInitResponse(seen, success)
    }

    override fun serialize(encoder: Encoder, value: OtpInitResponse) {
        val composite = encoder.beginStructure(descriptor)
        // The flag is always written, false included.
        composite.encodeBooleanElement(descriptor, 0, value.success)
        composite.endStructure(descriptor)
    }
}
