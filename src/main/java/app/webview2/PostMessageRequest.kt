/*
 * Posts one encoded request into the web view and suspends until a reply string arrives on a
 * channel stored under the request id in the bridge's pending map. It then maps that reply to a
 * success or error state.
 */
package app.webview2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import wallet.webview.messages.ClearMfaResponse
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameErrorResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.SuccessState

class PostMessageRequest(
    private val bridge: PrivyWebView,
    private val request: PrivyIFrameRequest<*>,
    private val script: String,
) {
    suspend fun run(): IFrameResponse {
        val id = request.id
        val channel = Channel<String>()

        // Registered before the script runs, so an immediate reply still finds it.
        bridge.pendingRequests[id] = channel
        withContext(Dispatchers.Main) {
            bridge.webView.evaluateJavascript(script, null)
        }

        val rawResponse = channel.receive()
        return try {
            // Any reply containing the text "error" anywhere is decoded as an error, and every
            // other reply as a ClearMfaResponse.
            if (rawResponse.contains("error")) {
                val errorResponse = bridge.lazyInstance.decodeFromString(PrivyIFrameErrorResponse.serializer(), rawResponse)
                bridge.logError("Error received in post message! $errorResponse")
                ErrorState(errorResponse.error.type, errorResponse.error.message)
            } else {
                val successResponse = bridge.lazyInstance.decodeFromString(ClearMfaResponse.serializer(), rawResponse)
                SuccessState(successResponse)
            }
        } catch (t: Exception) {
            bridge.logError("We don't support the response type structure in the received message! Message: $rawResponse.\nError: ${t.message}")
            ErrorState("response_not_deserializable", "The iFrame response couldn't be deserialized")
        }
    }
}
