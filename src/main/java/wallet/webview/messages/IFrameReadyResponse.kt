/*
 * Response message that carries only a request id and implements WalletResponse.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = IFrameReadyResponseSerializer::class)
data class IFrameReadyResponse(
  val requestId: String
) : WalletResponse {
  companion object {
  }
}
