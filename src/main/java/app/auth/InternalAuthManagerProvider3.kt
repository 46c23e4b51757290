package app.auth

import app.auth2.InternalAuthManager
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

class InternalAuthManagerProvider3(
    val caseId: Int,
    val holder: Ref.ObjectRef<Any?>,
) : Function0<Any?> {
    // The holder is filled in later; reading it before then fails like an unset lateinit property.
    override fun invoke(): Any {
        val internalAuthManager = holder.element
        if (internalAuthManager == null) {
            // This call always throws, so the following throw only satisfies the compiler's flow
            // analysis and never runs.
            Intrinsics.throwUninitializedPropertyAccessException("internalAuthManager")
            throw NullPointerException()
        }
        // The cast is unchecked beyond the type test; a holder set to some other type throws
        // ClassCastException here.
        return internalAuthManager as InternalAuthManager
    }
}
