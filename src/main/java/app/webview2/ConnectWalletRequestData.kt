/*
 * Holds the fields sent to the web view to connect an embedded wallet, serializable with
 * kotlinx.serialization.
 */
package app.webview2

import app.wallet.embedded.EmbeddedWalletDetails
import kotlinx.serialization.Serializable

@Serializable
data class ConnectWalletRequestData(
    val accessToken: String,
    val chainType: String,
    val entropyId: String,
    val entropyIdVerifier: String
) {
    /**
     * Fills chain type and both entropy fields from the wallet details.
     */
    constructor(
        accessToken: String,
        embeddedWalletDetails: EmbeddedWalletDetails
    ) : this(
        accessToken = accessToken,
        chainType = embeddedWalletDetails.chainType,
        entropyId = embeddedWalletDetails.wallet.entropyId,
        entropyIdVerifier = embeddedWalletDetails.wallet.entropyIdVerifier
    )
}
