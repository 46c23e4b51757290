/*
 * Serializable payload for an RPC call run by the embedded wallet in the web view, carrying token,
 * entropy identifiers, chain type, HD index and the request itself.
 */
package app.webview2

import app.rpc2.RpcRequestInfo
import app.wallet.embedded.EmbeddedWalletDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.privy.sdk.webview.RpcRequestData")
data class RpcRequestData(
    val accessToken: String,
    val entropyId: String,
    val entropyIdVerifier: String,
    val chainType: String,
    val hdWalletIndex: Int,
    val request: RpcRequestInfo
) {
    /**
     * Takes the entropy fields, chain type and HD index from the wallet details.
     */
    constructor(
        accessToken: String,
        embeddedWalletDetails: EmbeddedWalletDetails,
        request: RpcRequestInfo
    ) : this(
        accessToken = accessToken,
        entropyId = embeddedWalletDetails.wallet.entropyId,
        entropyIdVerifier = embeddedWalletDetails.wallet.entropyIdVerifier,
        chainType = embeddedWalletDetails.chainType,
        hdWalletIndex = embeddedWalletDetails.hdWalletIndex,
        request = request
    )


}
