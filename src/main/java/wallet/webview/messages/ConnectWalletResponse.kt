/*
 * Wallet response pairing a request id with ConnectWalletResponseData, serialized by
 * ConnectWalletSerializer under the keys "id" and "data".
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(ConnectWalletSerializer::class)
internal data class ConnectWalletResponse(val requestId: String, val data: ConnectWalletResponseData) : WalletResponse {
    companion object {
        val Companion = ConnectWalletResponseSerializerCompanion()
    }
}
