/*
 * Serializes WalletRpcResponse as a method string plus a data element whose serializer is supplied
 * at construction, so the same class can carry results of different types. deserialize gathers
 * both elements in decoder order, records each in a bitmask, and builds a WalletRpcResponse<Any>.
 * serialize writes method, then data. The supplied serializer also serves as the type-parameter
 * serializer and as the child serializer at index 1.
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

internal class WalletRpcResponseSerializer(dataSerializer: KSerializer<*>) : GeneratedSerializer<WalletRpcResponse<*>> {
    private val dataSerializer: KSerializer<Any?>

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.privy.wallet.webview.WalletRpcResponseData.Response", this, 2).apply {
        addElement("method", false)
        addElement("data", false)
    }

    init {
        // The cast to KSerializer<Any?> does not check the type argument; a serializer of the
        // wrong type fails only when a value reaches it.
        this.dataSerializer = dataSerializer as KSerializer<Any?>
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 1 here must be the same serializer used for data in deserialize and serialize.
        return arrayOf(StringSerializer, dataSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(dataSerializer)
    }

    override fun deserialize(decoder: Decoder): WalletRpcResponse<*> {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var string = null as String?
        var data = null as Any?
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
                    // Data is read with the non-nullable element call, so whether an explicit null
                    // is accepted depends on dataSerializer. Either way, bit 1 is set.
                    data = composite.decodeSerializableElement(descriptor, 1, dataSerializer, data)
                    bitmask0 = bitmask0 or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // A missing "data" key leaves bitmask0 at 0x1 against 0x3, so decoding fails instead of
        // returning null data.
        if (bitmask0 != 0x00000003) throwMissingFieldException(bitmask0, 0x00000003, descriptor)
        return WalletRpcResponse<Any>(method = string!!, data = data)
    }

    override fun serialize(encoder: Encoder, value: WalletRpcResponse<*>) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.method)
        composite.encodeSerializableElement(descriptor, 1, dataSerializer, value.data)
        composite.endStructure(descriptor)
    }
}
