package wallet.webview.messages

import kotlinx.serialization.Serializable

/**
 * Response message that joins a request id and a CreateSolanaWalletResponseData payload and
 * implements WalletResponse.
 */
@Serializable(with = CreateSolanaWalletResponseSerializer::class)
data class CreateSolanaWalletResponse(
  val requestId: String,
  val data: CreateSolanaWalletResponseData
) : WalletResponse {
  companion object {
  }
}
