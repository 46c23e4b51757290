/*
 * Frame for a suspended PrivyAuthSession.refreshUserSession call. local1 keeps a session reference
 * across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserSessionContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public RefreshUserSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // refreshUserSession is re-entered with only this frame. COROUTINE_SUSPENDED goes back
        // untouched so the caller suspends, while any finished value is wrapped in a new D9.p_2.
        Object refreshUserSession = this.session.refreshUserSession(this);
        return refreshUserSession == CoroutineSingletons.COROUTINE_SUSPENDED
                ? refreshUserSession
                : new D9.p_2(refreshUserSession);
    }
}
