package app.auth

import kotlin.jvm.internal.Ref

/** Builds an MFA part by index: the component's MFA manager. */
class SessionFactory(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * The index is ignored: any value returns the component's MFA manager.
     */
    override fun invoke(): Any? =
        when (i) {
            else -> component.mfaManager()
        }
}
