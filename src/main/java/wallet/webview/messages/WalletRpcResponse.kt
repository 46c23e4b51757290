/*
 * RPC result pairing a method name with untyped data; WalletRpcResponseSerializer encodes it under
 * the keys "method" and "data".
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(WalletRpcResponseSerializer::class)
data class WalletRpcResponse<T>(
    val method: String,
    val data: Any?,
) {
    companion object {
        val Companion = WalletRpcResponseFactory()
    }
}
