package oauth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object OAuthFlowManager {
    var pendingContinuation: Continuation<Result<OAuthTokenExchangeResponse>>? = null

    suspend fun authenticate(): Result<OAuthTokenExchangeResponse> {
        // Cancel any existing flow
        pendingContinuation?.let {
            // Resuming the old waiter with a failure lets it return instead of hanging forever.
            it.resume(Result.failure(Exception("OAuth flow cancelled - new login initiated")))
            pendingContinuation = null
        }

        // Suspends until another caller resumes the continuation stored here; a cancelled wait (a
        // sign-in time-out) lets go of it.
        return suspendCancellableCoroutine { continuation ->
            pendingContinuation = continuation
            continuation.invokeOnCancellation { if (pendingContinuation === continuation) pendingContinuation = null }
        }
    }
}
