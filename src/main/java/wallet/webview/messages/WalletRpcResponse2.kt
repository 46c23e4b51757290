/*
 * A generic response holding a request id and a WalletRpcResponseData<T>. It is serialized by
 * WalletRpcRequestSerializer, which takes the serializer for T as its constructor argument. The
 * companion's descriptor repeats the serial name and the element names id and data, and
 * WalletRpcRequestSerializer passes it when reporting missing fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package wallet.webview.messages

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 *
 * (requestID, data)
 */
@Serializable(with = WalletRpcRequestSerializer::class)
data class WalletRpcResponse2<T>(
    public val requestId: String,
    public val data: WalletRpcResponseData<T>,
) : WalletResponse {
    override fun toString(): String = "WalletRpcResponse(requestId=$requestId, data=$data)"

    companion object {
        /**
         * Unlike the serializer's own descriptor, this one has no generated serializer and no
         * class annotation attached.
         */
        public val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("privy:wallets:rpc", null, 2).apply {
                addElement("id", false)
                addElement("data", false)
            }
    }
}
