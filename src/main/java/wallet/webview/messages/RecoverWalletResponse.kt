/*
 * Pairs a request id with RecoverWalletResponseData, which RecoverWalletRequestSerializer writes
 * as elements id and data.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = RecoverWalletRequestSerializer::class)
data class RecoverWalletResponse(
    val requestId: String,
    val data: RecoverWalletResponseData,
) : WalletResponse {
    companion object
}
