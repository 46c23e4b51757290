/*
 * Frame for a suspended PrivyAuthSession.requestSession call. Its locals hold three strings, a
 * token type and a session so the method can go on after the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestSessionContinuation extends ContinuationImpl {
    public Object result;
    public String local1;
    public String local5;
    public PrivyAuthSession local4;
    public AccessTokenType local2;
    public String local3;

    public final PrivyAuthSession session;

    public int label;

    public RequestSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Four null arguments precede this frame. The suspension marker is passed up as is, and a
        // finished value is wrapped in D9.p_2.
        Object requestSession = this.session.requestSession(null, null, null, null, this);
        return requestSession == CoroutineSingletons.COROUTINE_SUSPENDED
                ? requestSession
                : new D9.p_2(requestSession);
    }
}
