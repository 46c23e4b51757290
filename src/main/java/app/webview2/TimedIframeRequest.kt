/*
 * Sends a request to the web view in a fixed order: wait for readiness, encode to JSON, sync the
 * MFA token, then post and await the reply under a time limit. A failing step returns an
 * ErrorState rather than throwing. The class handles ClearMfaRequestData requests with a
 * millisecond timeout, and the extension function does the same for ConnectWalletRequestData with
 * a Duration.
 */
package app.webview2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeout
import wallet.webview.messages.ClearMfaRequestData
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.RequestType
import kotlin.time.Duration

class TimedIframeRequest(
    private val request: PrivyIFrameRequest<ClearMfaRequestData>,
    private val bridge: PrivyWebView,
    private val timeout: Long,
) {
    suspend fun run(successStateType: String): IFrameResponse {

        // A Ready request is itself the readiness check, so only other events wait for it first.
        if (request.event != RequestType.Ready) {
            val readyResult = bridge.awaitReadyThenSync()
            if (readyResult.exceptionOrNull() != null) {
                bridge.logError("Webview ready state failure while performing ${request.event} request.")
                return ErrorState("ready_request_timed_out", "The privy ready request timed out.")
            }
        }

        // Encoding errors are logged and turned into null, which the next check reports as
        // request_not_serializable.
        val encodedRequest = try {
            bridge.lazyInstance.encodeToString(PrivyIFrameRequest.serializer(ClearMfaRequestData.serializer()), request)
        } catch (t: Exception) {
            bridge.logError("Error encoding iframe request: $t")
            null
        }

        if (encodedRequest == null) {
            bridge.logError("Couldn't serialize iframe request for ${request.event} request.")
            return ErrorState("request_not_serializable", "The privy IFrame request type is not serializable.")
        }

        // Token-setting, token-clearing and ready requests skip the sync, and every other request
        // passes successStateType to syncMfaToken first.
        if (request.event != RequestType.SetMfaToken && request.event != RequestType.ClearMfa && request.event != RequestType.Ready) {
            bridge.syncMfaToken(successStateType)
        }

        // withTimeout takes milliseconds here, and its TimeoutCancellationException is a
        // CancellationException, so expiry becomes a request_timed_out error.
        return try {
            withTimeout(timeout) {
                PostMessageRequest(bridge, request, encodedRequest).run()
            }
        } catch (t: CancellationException) {
            ErrorState("request_timed_out", "The privy IFrame request timed out.")
        }
    }

}

internal suspend fun PrivyWebView.sendTimedIFrameRequest(
    request: PrivyIFrameRequest<ConnectWalletRequestData>,
    requestTimeout: Duration,
    body: String,
): IFrameResponse {
    // Same readiness rule as the class: Ready requests skip the wait.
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

    // Here the request body string is what syncMfaToken receives.
    if (request.event !== RequestType.SetMfaToken && request.event !== RequestType.ClearMfa && request.event !== RequestType.Ready) {
        syncMfaToken(mfaToken = body)
    }

    // requestTimeout is a Duration, and expiry is caught as a CancellationException and reported
    // as request_timed_out.
    val response = try {
        withTimeout(requestTimeout) {
            awaitPostMessageResponse(request, requestEncoded)
        }
    } catch (e: CancellationException) {
        ErrorState("request_timed_out", "The privy IFrame request timed out.")
    }

    return response
}
