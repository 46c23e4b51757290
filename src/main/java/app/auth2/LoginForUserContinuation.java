/*
 * Frame for a suspended PrivyAuthSession.loginForUser call. local1 keeps a session reference
 * across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginForUserContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public LoginForUserContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Runs loginForUser again with a null first argument and this frame. On suspension the
        // marker goes straight back; otherwise the value is wrapped in a new D9.p_2.
        Object loginForUser = this.session.loginForUser(null, this);
        return loginForUser == CoroutineSingletons.COROUTINE_SUSPENDED
                ? loginForUser
                : new D9.p_2(loginForUser);
    }
}
