/*
 * Converts ConnectWalletResponse to and from a structure with two elements: the request id as a
 * string under "id", and the nested payload under "data", which is handed to
 * ConnectWalletResponseDataSerializer. deserialize accepts the elements in whatever order the
 * decoder yields them, sets one bitmask bit per element seen, and builds the response only once
 * both bits are present. serialize writes the two elements in index order. The same nested
 * serializer object is used in childSerializers, deserialize and serialize.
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

internal object ConnectWalletSerializer : GeneratedSerializer<ConnectWalletResponse> {

    /**
     * Both elements are added as not optional, so each must appear in the input. The serial name
     * is the subtype's identity within the sealed WalletResponse serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("privy:wallets:connect", this, 2).apply {
        addElement("id", false)
        addElement("data", false)
        pushClassAnnotation(DescriptorInitializer(2))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the addElement calls: index 0 is the id string and index 1 is the
        // nested data.
        return arrayOf(StringSerializer, ConnectWalletResponseDataSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    public override fun deserialize(decoder: Decoder): ConnectWalletResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var string: String? = null
        var connectwalletresponsedata: ConnectWalletResponseData? = null
        var bitmask0 = 0
        var shouldDecode = true
        while (shouldDecode) {
            // Indices follow the descriptor: 0 is "id", 1 is "data", -1 ends the loop, and
            // anything else is rejected.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    string = composite.decodeStringElement(descriptor, 0)
                    bitmask0 = bitmask0 or 0x00000001
                }
                1 -> {
                    connectwalletresponsedata = composite.decodeSerializableElement(descriptor, 1, ConnectWalletResponseDataSerializer, connectwalletresponsedata) as ConnectWalletResponseData
                    bitmask0 = bitmask0 or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // 0x3 means both bits are set. If only "data" is present, bitmask0 is 0x2, bit 0 is
        // missing, and throwMissingFieldException names id.
        if (bitmask0 != 0x00000003) throwMissingFieldException(bitmask0, 0x00000003, descriptor)
        return ConnectWalletResponse(requestId = string!!, data = connectwalletresponsedata!!)
    }

    public override fun serialize(encoder: Encoder, value: ConnectWalletResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.requestId)
        composite.encodeSerializableElement(descriptor, 1, ConnectWalletResponseDataSerializer, value.data)
        composite.endStructure(descriptor)
    }
}
