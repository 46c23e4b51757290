package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds an MFA part by index: 25 a new MFA token repository; the others (6, 10, 16, 21: the lazy
 * last part of an MfaTokenRepository, which MfaFactory 7 and SwitchProvider 12/16/17/18 fill with
 * the InternalAuthManager) the component's internal auth manager.
 */
class MfaFactoryHelper(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    /**
     * Only 25 builds a new part, and every other index returns the registry's auth manager.
     * request runs this helper once, on its first read.
     */
    override fun invoke(): Any? =
        when (i) {
            25 -> component.newMfaTokenRepository()
            else -> component.authSession()
        }

    /** The part this helper builds, built once on first read (DispatchTask kind 3 hands it out). */
    val request: Lazy<Any?> = lazy(this)
}
