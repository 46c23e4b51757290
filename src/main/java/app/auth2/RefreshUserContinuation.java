/*
 * Frame for a suspended PrivyAuthSession.refreshUser call, with no extra saved locals.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserContinuation extends ContinuationImpl {
    public Object result;

    public final PrivyAuthSession session;

    public int label;

    public RefreshUserContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Re-enters refreshUser with only this frame. When it suspends again the marker goes up
        // unchanged so the caller suspends; otherwise the value is wrapped in D9.p_2.
        Object refreshUser = this.session.refreshUser(this);
        return refreshUser == CoroutineSingletons.COROUTINE_SUSPENDED
                ? refreshUser
                : new D9.p_2(refreshUser);
    }
}
