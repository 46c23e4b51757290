package oauth

import logging.Logger
import valrinix.PersistedUserSignerKey

/**
 * Holds the user's signer key for the session; clearing it on sign-out drops the key.
 */
class OtpService(
    private val store: Any?,
    private val authConfig: Any?,
    private val apiClient: Any?,
    private val authManager: Any?,
    private val logger: Logger,
) {
    /**
     * Volatile so a clear on one thread is seen by readers on others.
     */
    @Volatile
    internal var signerKey: PersistedUserSignerKey? = null

    fun clear() {
        signerKey = null
    }
}
