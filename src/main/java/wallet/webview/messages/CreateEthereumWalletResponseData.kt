/*
 * Holds a single address string whose wire form is defined by
 * CreateEthereumWalletResponseDataSerializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = CreateEthereumWalletResponseDataSerializer::class)
data class CreateEthereumWalletResponseData(
    val address: String,
) {
    companion object
}
