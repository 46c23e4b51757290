/*
 * Sends a delegate-wallets message into the web view and waits for the reply that carries the same
 * request id, then maps the reply text to an IFrameResponse. The reply channel is placed in
 * pendingRequests under request.id before sending, so a reply cannot come back before it has
 * somewhere to go. Error-looking text is decoded as PrivyIFrameErrorResponse, and any other text
 * as DelegateWalletsResponse. Any decoding failure becomes response_not_deserializable.
 */
package app.webview2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import wallet.webview.messages.DelegateWalletsResponse
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameErrorResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.SuccessState
import wallet.webview.messages.WalletResponse

internal suspend fun PrivyWebView.awaitDelegateWalletsResponse(
    request: PrivyIFrameRequest<*>,
    requestJson: String,
): IFrameResponse {
    // Rendezvous channel: receive suspends until a reply is delivered for this id.
    val continuation = Channel<String>()
    pendingRequests[request.id] = continuation

    withContext(Dispatchers.Main) {
        sendDelegateWalletsMessage(requestJson)
    }

    val result = continuation.receive()

    return try {
        // This is a plain substring test on the whole reply, so the word error appearing anywhere
        // selects error decoding.
        if (result.contains("error")) {
            val parsedError =
                privy.lazyInstance.decodeFromString<PrivyIFrameErrorResponse>(result)
            logError("Error received in post message! $parsedError")

            ErrorState(parsedError.error.type, parsedError.error.message)
        } else {
            val parsedResponse =
                privy.lazyInstance.decodeFromString<DelegateWalletsResponse>(result)

            parsedResponse.toString()
            SuccessState(parsedResponse as WalletResponse)
        }
    } catch (e: Exception) {
        logError("We don't support the response type structure in the received message! Message: $result.\nError: ${e.message}")
        ErrorState("response_not_deserializable", "The iFrame response couldn't be deserialized")
    }
}
