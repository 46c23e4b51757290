/*
 * Encodes and decodes a SendOtpResource as a structure with one required string element,
 * otpTypeApiPath. The class-level ApiPath annotation carries the template {otpTypeApiPath}/init.
 * The file-level suppression allows calls to kotlinx.serialization internals such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth2

import app.api.ApiPath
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SendOtpResourceSerializer : GeneratedSerializer<SendOtpResource> {
    /**
     * There is one element, at index 0, and the false flag marks it as not optional, so decoding
     * fails when it is absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "io.privy.auth.internal.SendOtpResource", this, 1
    ).apply {
        addElement("otpTypeApiPath", false)
        pushClassAnnotation(ApiPath("{otpTypeApiPath}/init"))
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): SendOtpResource {
        val composite = decoder.beginStructure(descriptor)
        var otpTypeApiPath: String? = null
        // Bit 0 records that element 0 was read; for example, an empty structure leaves seen at 0
        // and reaches the missing-field check.
        var seen = 0
        var reading = true
        while (reading) {
            // Loops until the decoder reports DECODE_DONE, and any index other than 0 raises
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    otpTypeApiPath = composite.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The single required element must have been read.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, descriptor)
        // The check above ensures the value was assigned, so this non-null assertion cannot fail.
        return SendOtpResource(otpTypeApiPath!!)
    }

    override fun serialize(encoder: Encoder, value: SendOtpResource) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.otpTypeApiPath)
        composite.endStructure(descriptor)
    }
}
