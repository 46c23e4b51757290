/*
 * Pairs a request id with UserSignerSignData, which UserSignerSignRequestSerializer writes as
 * elements id and data.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = UserSignerSignRequestSerializer::class)
data class UserSignerSignResponse(
    val requestId: String,
    val data: UserSignerSignData,
) : WalletResponse {
    companion object
}
