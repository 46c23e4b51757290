/*
 * Generic kotlinx.serialization serializer for WalletRpcResponse2<T>, built per payload type from
 * the KSerializer<T> passed in. It uses internal plugin API made reachable through the file-level
 * suppressions and opt-in. Each instance owns a descriptor with the required elements id and data
 * plus a DescriptorInitializer class annotation. The data element is handled by
 * WalletRpcResponseData.serializer(dataSerializer), which is called in childSerializers,
 * deserialize and serialize. Decoding tracks both elements in a two-bit mask and throws after
 * endStructure if either is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import app.wallet.request.DescriptorInitializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

class WalletRpcRequestSerializer<T>(
    val dataSerializer: KSerializer<T>,
) : GeneratedSerializer<WalletRpcResponse2<T>> {
    /**
     * Built per instance, so serializers for different T each hold their own descriptor under the
     * same serial name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("privy:wallets:rpc", this, 2).apply {
            addElement("id", false)
            addElement("data", false)
            pushClassAnnotation(
                DescriptorInitializer(2),
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), WalletRpcResponseData.serializer(dataSerializer))

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(dataSerializer)

    override fun deserialize(decoder: Decoder): WalletRpcResponse2<T> {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var requestId: String? = null
        var data: WalletRpcResponseData<T>? = null
        // Example: input with data but no id sets seen to 2. Since (2 and 3) is 2, the check
        // throws, naming id.
        var seen = 0
        var done0 = false
        while (!done0) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    done0 = true
                }

                0 -> {
                    requestId = decoder.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }

                1 -> {
                    data =
                        decoder.decodeSerializableElement(
                            descriptor,
                            index,
                            WalletRpcResponseData.serializer(dataSerializer),
                            data,
                        )
                    seen = seen or 2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // Both fields are required; missing ones are reported against the class's cached descriptor.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, WalletRpcResponse2.descriptor)
        }
        return WalletRpcResponse2(
            requestId = requestId!!,
            data = data!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: WalletRpcResponse2<T>,
    ) {
        @Suppress("NAME_SHADOWING")
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.requestId)
        encoder.encodeSerializableElement(descriptor, 1, WalletRpcResponseData.serializer(dataSerializer), value.data)
        encoder.endStructure(descriptor)
    }
}
