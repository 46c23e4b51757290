/*
 * Sends a login code to a validated, trimmed email, then records in the wallet state that the code
 * was sent.
 */
package app.wallet

import android.util.Patterns

class EmailSubmitter(val email: String, val repository: Refresher) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) throw IllegalArgumentException("Enter your email")
        val resolutionState = repository.awaitAppContext()
        val emailTrimmed = email.trim()
        resolutionState.authClient.sendEmailCode(emailTrimmed).getOrThrow()
        val current = repository.walletState
        // Retries until compareAndSet succeeds, rebuilding the copy from the latest value so
        // concurrent changes survive.
        while (true) {
            val c = current.value
            if (current.compareAndSet(c, c.copy(codeSent = true, email = emailTrimmed))) return
        }
    }
}
