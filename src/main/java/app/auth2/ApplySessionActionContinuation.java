/*
 * Frame for a suspended PrivyAuthSession.applySessionAction call. When the coroutine resumes,
 * invokeSuspend stores the incoming value and runs the method again with this object.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplySessionActionContinuation extends ContinuationImpl {
    public Object result;

    public final PrivyAuthSession session;

    public int label;

    public ApplySessionActionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        Object applySessionAction = this.session.applySessionAction(null, null, this);
        // COROUTINE_SUSPENDED is returned untouched so the caller suspends too. Any finished value
        // is wrapped in a new D9.p_2 before it goes back.
        return applySessionAction == CoroutineSingletons.COROUTINE_SUSPENDED
                ? applySessionAction
                : new D9.p_2(applySessionAction);
    }
}
