package app.mfa.flow

/**
 * The parts of one MFA flow (manager, interceptor, token repository, scope, logger and nested
 * flows), kept as given.
 */
class MfaComponent(vararg parts: Any?) {
    /**
     * Copied to a list in argument order, so later writes to the array don't show here.
     */
    val parts: List<Any?> = parts.toList()
}
