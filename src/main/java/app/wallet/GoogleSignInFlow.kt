package app.wallet

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

/**
 * Shows the Google step, waits up to five minutes for the browser sign-in
 * and then completes the sign-in.
 */
class GoogleSignInFlow(private val viewModel: Refresher) : suspend () -> Unit {
    override suspend fun invoke() {
        val auth = viewModel.loadContext()
        viewModel.state.update {
            it.copy(phase = "Continue in Google")
        }
        val callback = GoogleSignInCall(auth)
        // If the browser sign-in does not finish within five minutes, a timeout cancellation is
        // thrown and the sign-in is never completed.
        withTimeout(5L * 60L * 1000L, callback)
        // Runs only after the OAuth call has succeeded within the time limit.
        Refresher.completeSignIn(viewModel, auth)
    }
}
