/*
 * Frame for a suspended PrivyAuthSession.handleAuthResult call. local1 keeps a Throwable across
 * the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleAuthResultContinuation extends ContinuationImpl {
    public Object result;
    public Throwable local1;

    public final PrivyAuthSession session;

    public int label;

    public HandleAuthResultContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Both leading arguments are null, with this frame last. COROUTINE_SUSPENDED is passed up
        // unchanged so the caller also suspends, and any finished value is wrapped in D9.p_2.
        Object handleAuthResult = this.session.handleAuthResult(null, null, this);
        return handleAuthResult == CoroutineSingletons.COROUTINE_SUSPENDED
                ? handleAuthResult
                : new D9.p_2(handleAuthResult);
    }
}
