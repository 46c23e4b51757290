/*
 * Frame for a suspended PrivyAuthSession.saveSession call. local1 keeps a session reference across
 * the suspension.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSessionContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public SaveSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // A null first argument and this frame go in, and saveSession's value comes back
        // unwrapped, suspension marker included.
        return this.session.saveSession(null, this);
    }
}
