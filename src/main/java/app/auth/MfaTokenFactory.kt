package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds an MFA part by index: new token repositories and MFA managers for the registry, or the
 * component's MFA manager.
 */
class MfaTokenFactory(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * The listed indexes build a new part on every call, and every other index returns the
     * component's single MFA manager.
     */
    override fun invoke(): Any? =
        when (i) {
            4, 6, 8, 11, 13, 22, 24 -> component.newMfaTokenRepository()
            9, 15 -> component.newMfaManager(managerRef)
            else -> component.mfaManager()
        }
}
