package app.webview2

import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.withTimeout
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.RequestType

internal suspend fun PrivyWebView.sendTimedIFrameRequest(
    request: PrivyIFrameRequest<ConnectWalletRequestData>,
    requestTimeout: Duration,
    body: String,
): IFrameResponse {
    // A Ready request must not wait for readiness itself, or it would wait on its own reply.
    if (request.event == RequestType.Ready) {
        // Continue, we are trying to get ready.
    } else if (awaitReadyThenSync().isFailure) {
        logError("Webview ready state failure while performing ${request.event} request.")
        return ErrorState("ready_request_timed_out", "The privy ready request timed out.")
    }

    // Encoding failures are turned into null so they can be reported as an ErrorState below.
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

    // Requests that are not MFA-management or Ready push the token from body first, so the frame
    // holds it before the request arrives.
    if (request.event !== RequestType.SetMfaToken && request.event !== RequestType.ClearMfa && request.event !== RequestType.Ready) {
        syncMfaToken(mfaToken = body)
    }

    // withTimeout raises TimeoutCancellationException, a CancellationException, which becomes
    // request_timed_out here.
    val response = try {
        withTimeout(requestTimeout) {
            awaitPostMessageResponse(request, requestEncoded)
        }
    } catch (e: CancellationException) {
        ErrorState("request_timed_out", "The privy IFrame request timed out.")
    }

    return response
}
