/*
 * Frame for a suspended PrivyAuthSession.setSessionTokens call. local1 keeps a SessionData across
 * the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetSessionTokensContinuation extends ContinuationImpl {
    public Object result;
    public SessionData local1;

    public final PrivyAuthSession session;

    public int label;

    public SetSessionTokensContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Three null arguments precede this frame. The suspension marker goes up unchanged so the
        // caller suspends, and any finished value is wrapped in D9.p_2.
        Object sessionTokens = this.session.setSessionTokens(null, null, null, this);
        return sessionTokens == CoroutineSingletons.COROUTINE_SUSPENDED
                ? sessionTokens
                : new D9.p_2(sessionTokens);
    }
}
