/*
 * A response holding only a request id, serialized by SetMfaTokenRequestSerializer under the
 * element name id.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = SetMfaTokenRequestSerializer::class)
data class SetMfaTokenResponse(
    val requestId: String,
) : WalletResponse {
    companion object
}
