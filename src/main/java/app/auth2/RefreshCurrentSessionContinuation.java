/*
 * Frame for a suspended PrivyAuthSession.refreshCurrentSession call, with no saved locals beyond
 * the incoming value and label.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCurrentSessionContinuation extends ContinuationImpl {
    public Object result;

    public final PrivyAuthSession session;

    public int label;

    public RefreshCurrentSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // refreshCurrentSession takes only this frame. A returned COROUTINE_SUSPENDED is handed up
        // untouched so the caller suspends, and any other value is wrapped in D9.p_2.
        Object refreshCurrentSession = this.session.refreshCurrentSession(this);
        return refreshCurrentSession == CoroutineSingletons.COROUTINE_SUSPENDED
                ? refreshCurrentSession
                : new D9.p_2(refreshCurrentSession);
    }
}
