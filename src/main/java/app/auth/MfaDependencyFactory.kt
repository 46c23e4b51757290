package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds an MFA part by index: new token repositories and MFA managers for the registry, or the
 * component's MFA manager.
 */
class MfaDependencyFactory(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * Only index 24 reads managerRef. Every unlisted index returns the component's shared MFA
     * manager.
     */
    override fun invoke(): Any? =
        when (i) {
            0, 1, 2, 5, 6, 8, 10, 11, 21, 23, 29 -> component.newMfaTokenRepository()
            24 -> component.newMfaManager(managerRef)
            else -> component.mfaManager()
        }
}
