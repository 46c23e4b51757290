package app.auth

import kotlin.jvm.internal.Ref

/** Builds an MFA part by index: a new MFA manager for the registry. */
class MfaManagerFactory(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * i is not read, so every index builds a new MFA manager over the cell's auth manager.
     */
    override fun invoke(): Any? =
        when (i) {
            else -> component.newMfaManager(managerRef)
        }
}
