package app.auth

import app.auth2.InternalAuthManager
import app.provider.Provider2
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.l_2

// Returns the auth manager held in [holder]; every kind yields the same value.
class InternalAuthManagerProvider2(
    val kind: Int,
    val holder: B_2,
) : Provider2 {
    override fun invoke(): Any? {
        // Reads the held value on every call, so a later assignment to holder is seen without
        // rebuilding the provider.
        val v = holder.e
        if (v == null) {
            l_2.o("internalAuthManager")
            throw NullPointerException()
        }
        // The cast throws ClassCastException if holder holds a different type.
        return v as InternalAuthManager
    }
}
