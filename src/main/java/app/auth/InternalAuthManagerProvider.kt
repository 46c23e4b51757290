/*
 * Supplies, as a no-argument function, the InternalAuthManager held in a shared reference. Every
 * branch of invoke, for indices 0 through 28 and for any other value, does the same thing, so i
 * has no effect on the result. Each call reads managerRef afresh and returns whatever the
 * reference holds at that moment.
 */
package app.auth

import internalauth.InternalAuthManager
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Intrinsics

class InternalAuthManagerProvider(
    val i: Int,
    val managerRef: Ref.ObjectRef<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any =
        when (i) {
            0 -> initializedManager() as InternalAuthManager
            1 -> initializedManager() as InternalAuthManager
            2 -> initializedManager() as InternalAuthManager
            3 -> initializedManager() as InternalAuthManager
            4 -> initializedManager() as InternalAuthManager
            5 -> initializedManager() as InternalAuthManager
            6 -> initializedManager() as InternalAuthManager
            7 -> initializedManager() as InternalAuthManager
            8 -> initializedManager() as InternalAuthManager
            9 -> initializedManager() as InternalAuthManager
            10 -> initializedManager() as InternalAuthManager
            11 -> initializedManager() as InternalAuthManager
            12 -> initializedManager() as InternalAuthManager
            13 -> initializedManager() as InternalAuthManager
            14 -> initializedManager() as InternalAuthManager
            15 -> initializedManager() as InternalAuthManager
            16 -> initializedManager() as InternalAuthManager
            17 -> initializedManager() as InternalAuthManager
            18 -> initializedManager() as InternalAuthManager
            19 -> initializedManager() as InternalAuthManager
            20 -> initializedManager() as InternalAuthManager
            21 -> initializedManager() as InternalAuthManager
            22 -> initializedManager() as InternalAuthManager
            23 -> initializedManager() as InternalAuthManager
            24 -> initializedManager() as InternalAuthManager
            25 -> initializedManager() as InternalAuthManager
            26 -> initializedManager() as InternalAuthManager
            27 -> initializedManager() as InternalAuthManager
            28 -> initializedManager() as InternalAuthManager
            else -> initializedManager() as InternalAuthManager
        }

    // The reference is filled only once the manager has been built; reading it earlier fails.
    private fun initializedManager(): Any {
        // managerRef is a Kotlin Ref.ObjectRef, a mutable cell shared with the code that creates
        // the manager. ServiceProvider index 7 stores the manager in it only after the
        // InternalAuthManager constructor has returned.
        val manager = managerRef.element
        if (manager == null) {
            // The helper always throws UninitializedPropertyAccessException naming
            // internalAuthManager, the same error Kotlin raises for an unset lateinit property.
            // The NullPointerException below would be reached only if that helper returned, which
            // it does not.
            Intrinsics.throwUninitializedPropertyAccessException("internalAuthManager")
            throw NullPointerException()
        }
        return manager
    }
}
