/*
 * Serializable payload for creating an Ethereum wallet; the Solana address may be null.
 */
package app.webview2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.privy.sdk.webview.CreateEthereumWalletRequestData")
data class CreateEthereumWalletRequestData(
    val accessToken: String,
    val solanaAddress: String?
)
