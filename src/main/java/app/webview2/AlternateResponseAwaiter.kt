/*
 * Sends a request into the web view by the alternate post-message path, waits for the reply that
 * carries the same request id, and turns that reply text into an IFrameResponse. The reply arrives
 * through a channel stored in pendingRequests, so the channel must be registered before the
 * message is sent. The text is decoded either as an error payload or as a
 * CreateEthereumWalletResponse. Any decoding failure becomes a fixed response_not_deserializable
 * error instead of an exception.
 */
package app.webview2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import wallet.webview.messages.CreateEthereumWalletResponse
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameErrorResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.SuccessState
import wallet.webview.messages.WalletResponse

internal suspend fun PrivyWebView.awaitAlternatePostMessageResponse(
    request: PrivyIFrameRequest<*>,
    requestJson: String,
): IFrameResponse {
    // A rendezvous channel, so receive below suspends until something sends the reply for this id.
    val continuation = Channel<String>()
    pendingRequests[request.id] = continuation

    // The message is sent on the main thread, and the wait afterwards runs in the caller's
    // context.
    withContext(Dispatchers.Main) {
        sendAlternatePostMessage(requestJson)
    }

    val result = continuation.receive()

    return try {
        // This checks for a substring anywhere in the raw text, not for a parsed field, so any
        // reply containing error takes the error branch.
        if (result.contains("error")) {
            val parsedError =
                privy.lazyInstance.decodeFromString<PrivyIFrameErrorResponse>(result)
            logError("Error received in post message! $parsedError")

            ErrorState(parsedError.error.type, parsedError.error.message)
        } else {
            val parsedResponse =
                privy.lazyInstance.decodeFromString<CreateEthereumWalletResponse>(result)
            parsedResponse.toString()

            SuccessState(parsedResponse as WalletResponse)
        }
    } catch (e: Exception) {
        logError("We don't support the response type structure in the received message! Message: $result.\nError: ${e.message}")
        ErrorState("response_not_deserializable", "The iFrame response couldn't be deserialized")
    }
}
