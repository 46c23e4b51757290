package app.webview2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload for recovering an embedded wallet onto this device: the entropy id and its verifier.
 */
@Serializable
@SerialName("io.privy.sdk.webview.RecoverWalletRequestData")
data class RecoverWalletRequestData(
    val accessToken: String,
    val entropyId: String,
    val entropyIdVerifier: String,
)
