/*
 * Serializes WalletRpcResponseData as an address string followed by a nested WalletRpcResponse.
 * The nested serializer comes from WalletRpcResponse.serializer, called with the type-argument
 * serializer given at construction. childSerializers, deserialize and serialize each request that
 * nested serializer separately, with the same argument. Decoding fills the two fields in any
 * order, tracks them in a bitmask, and returns a WalletRpcResponseData<Any> only when both are
 * present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal class WalletRpcResponseDataSerializer(responseSerializer: KSerializer<*>) : GeneratedSerializer<WalletRpcResponseData<*>> {
    /**
     * Passed through to WalletRpcResponse.serializer and reported as this class's only
     * type-parameter serializer.
     */
    private val responseSerializer: KSerializer<*>

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.privy.wallet.webview.WalletRpcResponseData", this, 2).apply {
        addElement("address", false)
        addElement("response", false)
    }

    init {
        this.responseSerializer = responseSerializer
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Element descriptors come from this array, so its order must match the
        // address-then-response order of the addElement calls.
        return arrayOf(StringSerializer, WalletRpcResponse.serializer(responseSerializer))
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(responseSerializer)
    }

    override fun deserialize(decoder: Decoder): WalletRpcResponseData<*> {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var string = null as String?
        var response = null as WalletRpcResponse<*>?
        var bitmask0 = 0
        var complete = true
        while (complete) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> complete = false
                0 -> {
                    string = composite.decodeStringElement(descriptor, 0)
                    bitmask0 = bitmask0 or 0x00000001
                }
                1 -> {
                    // The previous response is handed back in, and the result is cast from the
                    // nested serializer's star-projected type.
                    response = composite.decodeSerializableElement(descriptor, 1, WalletRpcResponse.serializer(responseSerializer), response) as WalletRpcResponse<*>
                    bitmask0 = bitmask0 or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Example: a payload containing only "address" gives bitmask0 0x1. Against 0x3, bit 1 is
        // missing, so throwMissingFieldException names response.
        if (bitmask0 != 0x00000003) throwMissingFieldException(bitmask0, 0x00000003, descriptor)
        return WalletRpcResponseData<Any>(address = string!!, response = response!!)
    }

    override fun serialize(encoder: Encoder, value: WalletRpcResponseData<*>) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.address)
        // The cast lets value.response, typed WalletRpcResponse<*>, be passed to the nested
        // serializer.
        composite.encodeSerializableElement(descriptor, 1, WalletRpcResponse.serializer(responseSerializer) as KSerializer<WalletRpcResponse<*>>, value.response)
        composite.endStructure(descriptor)
    }
}
