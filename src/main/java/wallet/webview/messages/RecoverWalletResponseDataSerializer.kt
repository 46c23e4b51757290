/*
 * Writes and reads RecoverWalletResponseData as a structure whose only element is the entropyId
 * string under the same key. The descriptor marks that element as required, and childSerializers
 * lists its string serializer at index 0. deserialize reads elements until the decoder reports the
 * end, noting each seen element in a bitmask. It rejects unknown indices and throws if entropyId
 * never arrived. serialize writes the one string element.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object RecoverWalletResponseDataSerializer : GeneratedSerializer<RecoverWalletResponseData> {

    /**
     * The element is added as not optional, so input lacking "entropyId" fails in deserialize
     * rather than producing a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.privy.wallet.webview.RecoverWalletResponseData", this, 1).apply {
        addElement("entropyId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    public override fun deserialize(decoder: Decoder): RecoverWalletResponseData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var string: String? = null
        var bitmask0 = 0
        var shouldDecode = true
        while (shouldDecode) {
            // -1 ends the loop; index 0 is the only element this descriptor defines.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    string = composite.decodeStringElement(descriptor, 0)
                    bitmask0 = bitmask0 or 0x00000001
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Example: an empty object leaves bitmask0 at 0, which is not 0x1, so
        // throwMissingFieldException names entropyId. A repeated key only overwrites string.
        if (bitmask0 != 0x00000001) throwMissingFieldException(bitmask0, 0x00000001, descriptor)
        return RecoverWalletResponseData(entropyId = string!!)
    }

    public override fun serialize(encoder: Encoder, value: RecoverWalletResponseData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.entropyId)
        composite.endStructure(descriptor)
    }
}
