/*
 * Holds a single publicKey string whose wire form is defined by
 * CreateSolanaWalletResponseDataSerializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = CreateSolanaWalletResponseDataSerializer::class)
data class CreateSolanaWalletResponseData(
    val publicKey: String,
) {
    companion object
}
