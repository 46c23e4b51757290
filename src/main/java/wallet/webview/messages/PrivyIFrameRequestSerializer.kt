/*
 * Serializes PrivyIFrameRequest as three elements: id, event and data. Data goes through a
 * serializer supplied at construction. The event element reuses the serializer stored at index 1
 * of PrivyIFrameRequest.childSerializers, and id uses the built-in string serializer. deserialize
 * collects the elements into locals, marks each one in a bitmask, and returns a
 * PrivyIFrameRequest<Any> only when all three were seen. serialize writes them back in index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal class PrivyIFrameRequestSerializer(typeSerial0: KSerializer<*>) : GeneratedSerializer<PrivyIFrameRequest<*>> {
    /**
     * Held as KSerializer<Any> so it can be passed directly to the nullable element encode and
     * decode calls.
     */
    private val typeSerial0: KSerializer<Any>

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("io.privy.wallet.webview.PrivyIFrameRequest", this, 3).apply {
        addElement("id", false)
        addElement("event", false)
        addElement("data", false)
    }

    init {
        // The cast does not check the type argument, because generics are erased; a mismatched
        // serializer shows up only when a value reaches it.
        this.typeSerial0 = typeSerial0 as KSerializer<Any>
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 1 is read with !!, so this depends on the companion array keeping a non-null
        // serializer in that slot. Data is wrapped as nullable to match the nullable element calls
        // below.
        return arrayOf(StringSerializer, PrivyIFrameRequest.childSerializers[1]!!, typeSerial0.nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(typeSerial0)
    }

    override fun deserialize(decoder: Decoder): PrivyIFrameRequest<*> {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = PrivyIFrameRequest.childSerializers
        var string = null as String?
        var request = null as RequestType?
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
                    request = composite.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<RequestType>, request)
                    bitmask0 = bitmask0 or 0x00000002
                }
                2 -> {
                    // An explicit null decodes to null but still sets bit 2, so null data counts
                    // as present. Only an absent data element is treated as missing.
                    data = composite.decodeNullableSerializableElement(descriptor, 2, typeSerial0, data)
                    bitmask0 = bitmask0 or 0x00000004
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All three bits together give 0x7. For example, id and event alone give 0x3, so
        // throwMissingFieldException reports data.
        if (bitmask0 != 0x00000007) throwMissingFieldException(bitmask0, 0x00000007, descriptor)
        return PrivyIFrameRequest<Any>(id = string!!, event = request!!, data = data)
    }

    override fun serialize(encoder: Encoder, value: PrivyIFrameRequest<*>) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = PrivyIFrameRequest.childSerializers
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<RequestType>, value.event)
        composite.encodeNullableSerializableElement(descriptor, 2, typeSerial0, value.data)
        composite.endStructure(descriptor)
    }
}
