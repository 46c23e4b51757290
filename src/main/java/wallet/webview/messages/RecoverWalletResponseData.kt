/*
 * Payload holding a single entropyId string, serialized by RecoverWalletResponseDataSerializer
 * under the key "entropyId".
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(RecoverWalletResponseDataSerializer::class)
data class RecoverWalletResponseData(val entropyId: String) {
    companion object {
        val Companion = RecoverWalletResponseDataCompanion()
    }
}
