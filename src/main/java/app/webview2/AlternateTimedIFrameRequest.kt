/*
 * Runs a create-wallet request against the web view and always returns an IFrameResponse rather
 * than throwing for the cases handled here. Any request other than Ready first waits for the ready
 * state, and a failure there returns ready_request_timed_out before encoding. The request is then
 * encoded, and a failure gives request_not_serializable. The reply wait goes through
 * awaitAlternatePostMessageResponse and is bounded by requestTimeout.
 */
package app.webview2

import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.withTimeout
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.RequestType

internal suspend fun PrivyWebView.sendAlternateTimedIFrameRequest(
    request: PrivyIFrameRequest<CreateEthereumWalletRequestData>,
    requestTimeout: Duration,
    body: String,
): IFrameResponse {
    if (request.event == RequestType.Ready) {
        // Continue, we are trying to get ready.
    } else if (awaitReadyThenSync().isFailure) {
        logError("Webview ready state failure while performing ${request.event} request.")
        return ErrorState("ready_request_timed_out", "The privy ready request timed out.")
    }

    val requestEncoded = try {
        privy.lazyInstance.encodeToString(request)
    } catch (e: Exception) {
        logError("Error encoding iframe request: $e")
        null
    }

    if (requestEncoded == null) {
        logError("Couldn't serialize iframe request for ${request.event} request.")
        return ErrorState(
            "request_not_serializable",
            "The privy IFrame request type is not serializable."
        )
    }

    // body is synced as the MFA token before sending, for every event except SetMfaToken, ClearMfa
    // and Ready.
    if (request.event !== RequestType.SetMfaToken && request.event !== RequestType.ClearMfa && request.event !== RequestType.Ready) {
        syncMfaToken(mfaToken = body)
    }

    val response = try {
        withTimeout(requestTimeout) {
            awaitAlternatePostMessageResponse(request, requestEncoded)
        }
    } catch (e: CancellationException) {
        ErrorState("request_timed_out", "The privy IFrame request timed out.")
    }

    return response
}
