/*
 * Writes and reads ClearMfaResponse as a structure with one element, the requestId string under
 * the key "id". The descriptor lists that element as required, and childSerializers supplies its
 * string serializer at the same index. deserialize loops over whatever element indices the decoder
 * reports and records each one it sees in a bitmask before building the response. serialize
 * mirrors this by writing the single string element.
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
import app.wallet.request.DescriptorInitializer

internal object ClearMfaSerializer : GeneratedSerializer<ClearMfaResponse> {

    /**
     * The serial name set here is the name this subtype is known by inside the sealed
     * WalletResponse serializer. The element is added as not optional, so input without "id"
     * cannot decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("privy:mfa:clear", this, 1).apply {
        addElement("id", false)
        pushClassAnnotation(DescriptorInitializer(2))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    public override fun deserialize(decoder: Decoder): ClearMfaResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var string: String? = null
        var bitmask0 = 0
        var shouldDecode = true
        while (shouldDecode) {
            // -1 means the decoder has no more elements; any index the descriptor does not define
            // raises UnknownFieldException.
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
        // Example: input without "id" leaves bitmask0 at 0, which differs from 0x1, so
        // throwMissingFieldException reports id as missing. A repeated "id" overwrites string and
        // leaves the bit set.
        if (bitmask0 != 0x00000001) throwMissingFieldException(bitmask0, 0x00000001, descriptor)
        return ClearMfaResponse(requestId = string!!)
    }

    public override fun serialize(encoder: Encoder, value: ClearMfaResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.requestId)
        composite.endStructure(descriptor)
    }
}
