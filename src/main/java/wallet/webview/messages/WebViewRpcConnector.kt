/*
 * Sends a wallet RPC call to the embedded wallet page and turns the page's reply into an
 * RpcResponse. Each call first connects the user's embedded wallet through WebViewWalletConnector
 * to get an access token. It then builds an Rpc request with a fresh id: Solana wallets get a
 * sign-message body made from Base64-decoded params, and every other chain gets an Ethereum-style
 * body. The request is sent through the MFA manager's runWithMfa, and only when the network
 * monitor reports a connection and that manager exists. Error states come back as Result.failure
 * carrying an SdkException with the page's message.
 */
package wallet.webview.messages

import app.di.SdkDependency
import app.errors.SdkException
import app.logging.Logger
import app.network.isDisconnected
import app.rpc.RpcConnector
import app.rpc2.EthereumRpcRequestBody as RpcPayload
import app.rpc2.SolanaSignMessageParams
import app.rpc2.SolanaSignMessageRequest
import app.rpc.RpcRequest
import app.rpc.RpcResponse
import app.wallet.embedded.EmbeddedWalletDetails as WalletDetails
import app.webview2.RpcRequestData
import app.webview.WalletWebView
import java.util.Base64
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

internal class WebViewRpcConnector(
    private val webViewWalletConnector: WebViewWalletConnector,
    private val walletService: WalletWebView,
    private val logger: Logger,
    primaryDependency: SdkDependency,
    secondaryDependency: SdkDependency,
) : RpcConnector {
    override suspend fun sendRpcRequest(
        request: RpcRequest,
        walletDetails: WalletDetails,
        walletAddress: String,
    ): Result<RpcResponse> {
        // A failed connect stops the call here, before anything is sent; the non-null assertion
        // holds because isFailure was checked.
        val id = webViewWalletConnector.connectEmbeddedWallet()
        if (id.isFailure) {
            return Result.failure(id.exceptionOrNull()!!)
        }
        val accessToken = id.getOrThrow().accessToken
        // A random UUID in lowercase, for example 3f2a…-…, identifies this request to the page.
        val requestId = UUID.randomUUID().toString().lowercase(Locale.ROOT)
        // A Solana wallet's request goes to the page in its own form: sign the Base64 message in params.
        val body = if (walletDetails.chainType == "solana") {
            // Only the first param is used, decoded from Base64 to bytes; params must hold at
            // least one element, or first() throws.
            SolanaSignMessageRequest(request.method, SolanaSignMessageParams(Base64.getDecoder().decode(request.params.first())))
        } else {
            RpcPayload(request.method, request.params)
        }
        val payload = IFrameRequest(
            id = requestId,
            event = RequestType.Rpc,
            data = RpcRequestData(accessToken, walletDetails, body),
        )
        val timeout = 30.seconds
        // An offline device gets an error state at once, without contacting the page.
        val result = if (walletService.networkMonitor.currentState().isDisconnected()) {
            ErrorState(type = "device_not_connected", message = "The device is not connected to the internet.")
        } else {
            val mgr = walletService.mfaManager?.value
            if (mgr == null) {
                walletService.logError("MFA manager not available for ${RequestType.Rpc} request")
                ErrorState(type = "mfa_manager_not_available", message = "MFA manager is not initialized. This should never happen.")
            } else {
                // Passes three things to the manager: the send, the MFA prompt, and a test of
                // whether a reply requires MFA.
                mgr.runWithMfa(
                    { walletService.send(payload, timeout) },
                    { walletService.onMfaRequired() },
                    { response -> response.requiresMfa },
                )
            }
        }
        return when (result) {
            is ErrorState -> {
                val message = result.message
                logger.error("Error sending rpc request: $message")
                Result.failure(SdkException(message))
            }

            is SuccessState -> {
                // The cast requires every success here to hold a WalletRpcResponse2; any other
                // type throws ClassCastException.
                logger.debug("Wallet RPC response: ${(result.value as WalletRpcResponse2<*>).data}")
                // The reply's data holds the wallet address and the response, which carries the
                // RPC method and result.
                val response = (result.value as WalletRpcResponse2<*>).data.response
                Result.success(RpcResponse(response.method, response.result))
            }
        }
    }

}
