/*
 * Response message that holds a request id and a DelegateWalletsResponseData payload and
 * implements WalletResponse.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = DelegateWalletsResponseSerializer::class)
data class DelegateWalletsResponse(
  val requestId: String,
  val data: DelegateWalletsResponseData
) : WalletResponse {
  companion object {
  }
}
