package app.auth

import app.mfa.MfaManager

/**
 * Builds the component's MFA manager ([kind] 0) over its internal auth manager and MFA token
 * repository, both read on first use.
 */
class MfaManagerProvider(
    val component: AuthComponent,
    val kind: Int,
) : () -> Any? {
    /**
     * kind is not read. Both lookups are deferred, so building this manager builds neither the
     * auth manager nor the repository.
     */
    override fun invoke(): Any? =
        MfaManager(component.clock(), lazy { component.authSession() }, lazy { component.mfaTokenRepository() })
}
