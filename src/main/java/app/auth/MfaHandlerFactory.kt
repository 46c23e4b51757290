package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds an MFA part by index: new token repositories and MFA managers for the registry, the
 * manager cell's value, the component's repository or MFA manager.
 */
class MfaHandlerFactory(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * Indexes 5 and 24 fail until the cell is filled. 6 and 25 return the shared repository, and
     * the other listed indexes make a new one per call.
     */
    override fun invoke(): Any? =
        when (i) {
            0, 1, 2, 13, 15, 21 -> component.newMfaTokenRepository()
            14 -> component.newMfaManager(managerRef)
            5, 24 -> lateManager(managerRef)
            6, 25 -> component.mfaTokenRepository()
            else -> component.mfaManager()
        }
}
