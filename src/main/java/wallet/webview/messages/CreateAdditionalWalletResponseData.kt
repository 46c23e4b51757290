/*
 * Holds a single address string, serialized through CreateAdditionalWalletResponseDataSerializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = CreateAdditionalWalletResponseDataSerializer::class)
data class CreateAdditionalWalletResponseData(
  val address: String
) {
  companion object {
  }
}
