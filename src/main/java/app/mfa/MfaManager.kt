package app.mfa

/**
 * Runs wallet requests that the wallet page may refuse until the user verifies with MFA.
 */
class MfaManager(
    private val clock: Any?,
    private val internalAuthManager: Lazy<Any?>,
    private val mfaApiClient: Lazy<Any?>,
) {
    /**
     * Runs [action]; when its result asks for MFA, runs [onMfaRequired] and, if that gave no
     * error, runs [action] once more. A prompt error is returned in place of the result.
     */
    suspend fun <T> runWithMfa(
        action: suspend () -> T,
        onMfaRequired: suspend () -> T?,
        requiresMfa: (T) -> Boolean,
    ): T {
        val first = action()
        if (!requiresMfa(first)) return first
        // A non-null result from the prompt is an error and is returned without retrying.
        onMfaRequired()?.let { return it }
        // Runs once more only; a second MFA request is returned as is.
        return action()
    }
}
