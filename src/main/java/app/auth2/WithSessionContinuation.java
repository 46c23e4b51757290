/*
 * Frame for a suspended PrivyAuthSession.withSession call. local1 keeps a two-argument function
 * across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WithSessionContinuation extends ContinuationImpl {
    public Object result;
    public kotlin.jvm.functions.Function2 local1;

    public final PrivyAuthSession session;

    public int label;

    public WithSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // withSession gets a null first argument and this frame. If it suspends again the marker
        // passes up unchanged, and a finished value is wrapped in D9.p_2.
        Object withSession = this.session.withSession(null, this);
        return withSession == CoroutineSingletons.COROUTINE_SUSPENDED
                ? withSession
                : new D9.p_2(withSession);
    }
}
