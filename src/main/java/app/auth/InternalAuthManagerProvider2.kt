package app.auth

import app.auth2.InternalAuthManager
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Intrinsics

// Returns the auth manager held in [holder]; every kind yields the same value.
class InternalAuthManagerProvider2(
    val kind: Int,
    val holder: Ref.ObjectRef<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Reads the held value on every call, so a later assignment to holder is seen without
        // rebuilding the provider.
        val v = holder.element
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internalAuthManager")
            throw NullPointerException()
        }
        // The cast throws ClassCastException if holder holds a different type.
        return v as InternalAuthManager
    }
}
