/*
 * Sends a request into the web view by the standard post-message path and suspends until the reply
 * with the same request id arrives, then converts it to an IFrameResponse. The caller's coroutine
 * waits on a channel registered in pendingRequests before the message goes out. Replies containing
 * error are decoded as PrivyIFrameErrorResponse, and all others as ConnectWalletResponse. Any
 * decoding exception becomes response_not_deserializable.
 */
package app.webview2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import wallet.webview.messages.ConnectWalletResponse
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameErrorResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.SuccessState
import wallet.webview.messages.WalletResponse

internal suspend fun PrivyWebView.awaitPostMessageResponse(
    request: PrivyIFrameRequest<*>,
    requestJson: String,
): IFrameResponse {
    val continuation = Channel<String>()
    pendingRequests[request.id] = continuation

    // Only the sending step switches to the main thread, and the wait that follows stays in the
    // caller's context.
    withContext(Dispatchers.Main) {
        sendPostMessage(requestJson)
    }

    val result = continuation.receive()

    return try {
        // This is a substring check on the raw text rather than a parsed field.
        if (result.contains("error")) {
            val parsedError =
                privy.lazyInstance.decodeFromString<PrivyIFrameErrorResponse>(result)
            logError("Error received in post message! $parsedError")

            ErrorState(parsedError.error.type, parsedError.error.message)
        } else {
            val parsedResponse =
                privy.lazyInstance.decodeFromString<ConnectWalletResponse>(result)
            parsedResponse.toString()

            SuccessState(parsedResponse as WalletResponse)
        }
    } catch (e: Exception) {
        logError("We don't support the response type structure in the received message! Message: $result.\nError: ${e.message}")
        ErrorState("response_not_deserializable", "The iFrame response couldn't be deserialized")
    }
}
