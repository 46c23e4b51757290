/*
 * Frame for a suspended PrivyAuthSession.refreshUserData call. local1 and local2 keep a session
 * and a SessionData across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserDataContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;
    public SessionData local2;

    public final PrivyAuthSession session;

    public int label;

    public RefreshUserDataContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // A null first argument and this frame go in. The suspension marker comes back out
        // unchanged, and a finished value is wrapped in D9.p_2.
        Object refreshUserData = this.session.refreshUserData(null, this);
        return refreshUserData == CoroutineSingletons.COROUTINE_SUSPENDED
                ? refreshUserData
                : new D9.p_2(refreshUserData);
    }
}
