/*
 * Frame for a suspended PrivyAuthSession.replaceSession call. local1 keeps a SessionData across
 * the suspension.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplaceSessionContinuation extends ContinuationImpl {
    public Object result;
    public SessionData local1;

    public final PrivyAuthSession session;

    public int label;

    public ReplaceSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Three null arguments precede this frame. replaceSession's value, suspension marker
        // included, returns unwrapped.
        return this.session.replaceSession(null, null, null, this);
    }
}
