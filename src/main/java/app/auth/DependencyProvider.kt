package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds an MFA or wallet part by index: new token repositories and MFA managers for the registry,
 * the manager cell's value, the component's repository or MFA manager, and (17 to 19) the
 * server-wallet services of the service factory.
 */
class DependencyProvider(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * Any index not listed gets the component's shared MFA manager, so an unknown index returns
     * that manager instead of failing.
     */
    override fun invoke(): Any? =
        when (i) {
            // Each call here makes a new repository, while 5, 10, 12, 21 and 27 return the
            // registry's single one.
            1, 2, 6, 13, 24 -> component.newMfaTokenRepository()
            7, 14, 23, 28 -> component.newMfaManager(managerRef)
            // These indexes throw UninitializedPropertyAccessException until the cell is filled.
            4, 8, 11, 20, 26 -> lateManager(managerRef)
            5, 10, 12, 21, 27 -> component.mfaTokenRepository()
            // Indexes 17 to 19 map to ServiceFactory kinds 3 to 5, which share this provider's
            // cell.
            17 -> ServiceFactory(component, managerRef, 3).invoke()
            18 -> ServiceFactory(component, managerRef, 4).invoke()
            19 -> ServiceFactory(component, managerRef, 5).invoke()
            else -> component.mfaManager()
        }
}
