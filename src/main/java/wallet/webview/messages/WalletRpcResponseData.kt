/*
 * Pairs an address with a WalletRpcResponse; WalletRpcResponseDataSerializer encodes it under the
 * keys "address" and "response".
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(WalletRpcResponseDataSerializer::class)
data class WalletRpcResponseData<T>(val address: String, val response: WalletRpcResponse<*>) {
    companion object {
        val Companion = WalletRpcResponseDataFactory()
    }
}
