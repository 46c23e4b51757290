/*
 * Pairs a request id with a CreateAdditionalWalletResponseData payload as one kind of
 * WalletResponse.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = CreateAdditionalWalletResponseSerializer::class)
data class CreateAdditionalWalletResponse(
  val requestId: String,
  val data: CreateAdditionalWalletResponseData
) : WalletResponse {
  companion object {
  }
}
