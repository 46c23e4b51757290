/*
 * Builds a WalletRpcResponseSerializer that uses the given serializer for the data element.
 */
package wallet.webview.messages

import kotlinx.serialization.KSerializer

class WalletRpcResponseFactory {
    fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<WalletRpcResponse<*>>
    {
        return WalletRpcResponseSerializer(typeSerial0)
    }
}
