/*
 * Builds a WalletRpcResponseDataSerializer, passing the given serializer on for the nested
 * response's type parameter.
 */
package wallet.webview.messages

import kotlinx.serialization.KSerializer

class WalletRpcResponseDataFactory {
    fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<WalletRpcResponseData<*>>
    {
        return WalletRpcResponseDataSerializer(typeSerial0)
    }
}
