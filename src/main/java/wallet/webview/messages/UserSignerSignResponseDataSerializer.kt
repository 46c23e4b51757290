/*
 * Converts UserSignerSignData to and from a structure with one element, the signature bytes under
 * the key "signature", encoded through Base64ByteArraySerializer. The descriptor's serial name
 * differs from the class name, and that name is what the descriptor reports. deserialize reads
 * elements until the decoder signals the end, marks the one it knows in a bitmask, and rejects any
 * other index. serialize writes the single element with the same serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object UserSignerSignResponseDataSerializer : GeneratedSerializer<UserSignerSignData> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.privy.wallet.webview.UserSignerSignResponseData", this, 1).apply {
        addElement("signature", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This must be the same serializer that deserialize and serialize use for index 0, because
        // the element descriptor is taken from it.
        return arrayOf(Base64ByteArraySerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    public override fun deserialize(decoder: Decoder): UserSignerSignData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var byteArray: ByteArray? = null
        var bitmask0 = 0
        var shouldDecode = true
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    // The decoded value is cast to ByteArray; passing the previous value back lets
                    // a repeated key decode again with the earlier bytes available.
                    byteArray = composite.decodeSerializableElement(descriptor, 0, Base64ByteArraySerializer, byteArray) as ByteArray
                    bitmask0 = bitmask0 or 0x00000001
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // If "signature" never arrives, bitmask0 stays 0, not 0x1, and throwMissingFieldException
        // reports signature.
        if (bitmask0 != 0x00000001) throwMissingFieldException(bitmask0, 0x00000001, descriptor)
        return UserSignerSignData(signature = byteArray!!)
    }

    public override fun serialize(encoder: Encoder, value: UserSignerSignData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, Base64ByteArraySerializer, value.signature)
        composite.endStructure(descriptor)
    }
}
