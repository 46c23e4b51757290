package app.mfa.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the MFA token of the current session; sign-out clears it.
 */
class MfaTokenRepository(
    private val apiClient: Any?,
    private val authManager: Any?,
    private val mfaManager: Lazy<Any?>,
) {
    /**
     * Starts null, and clear() resets it to null.
     */
    private val token = MutableStateFlow<String?>(null)

    /**
     * A read-only view: callers observe the token but cannot set it.
     */
    val mfaToken: StateFlow<String?> = token.asStateFlow()

    fun clear() {
        token.value = null
    }
}
