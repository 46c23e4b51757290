package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds a part of the user object by index: 0 the embedded-wallet coordinator, 1 the MFA manager,
 * 2 the internal auth manager.
 */
class WalletFactory(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * Indexes other than 0 and 1, negatives included, fall through to lateManager(managerRef).
     */
    override fun invoke(): Any? =
        when (i) {
            0 -> ServiceFactory(component, managerRef, 0).invoke()
            1 -> component.mfaManager()
            else -> lateManager(managerRef)
        }
}
