/*
 * Response message type that combines a request id with CreateEthereumWalletResponseData and
 * implements WalletResponse.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = CreateEthereumWalletResponseSerializer::class)
data class CreateEthereumWalletResponse(
  val requestId: String,
  val data: CreateEthereumWalletResponseData
) : WalletResponse {
  companion object {
  }
}
