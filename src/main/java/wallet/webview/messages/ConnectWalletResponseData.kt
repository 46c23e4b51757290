/*
 * Carries one entropy id string, serialized by ConnectWalletResponseDataSerializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = ConnectWalletResponseDataSerializer::class)
data class ConnectWalletResponseData(
  val entropyId: String
) {
  companion object {
  }
}
