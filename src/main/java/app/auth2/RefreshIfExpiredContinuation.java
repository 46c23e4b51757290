/*
 * Frame for a suspended PrivyAuthSession.refreshIfExpired call, with no saved locals beyond the
 * incoming value and label.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshIfExpiredContinuation extends ContinuationImpl {
    public Object result;

    public final PrivyAuthSession session;

    public int label;

    public RefreshIfExpiredContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Runs refreshIfExpired again with a null first argument and this frame. The suspension
        // marker returns as is, and a finished value comes back wrapped in D9.p_2.
        Object refreshIfExpired = this.session.refreshIfExpired(null, this);
        return refreshIfExpired == CoroutineSingletons.COROUTINE_SUSPENDED
                ? refreshIfExpired
                : new D9.p_2(refreshIfExpired);
    }
}
