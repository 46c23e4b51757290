/*
 * Wallet response carrying only a request id; ClearMfaSerializer encodes and decodes it under the
 * key "id".
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(ClearMfaSerializer::class)
internal data class ClearMfaResponse(val requestId: String) : WalletResponse {
    companion object {
        val Companion = ClearMfaResponseCompanion()
    }
}
