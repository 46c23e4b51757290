/*
 * Frame for a suspended PrivyAuthSession.restoreStoredSession call. local2 holds a Mutex and
 * local1 an untyped value across the suspension.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RestoreStoredSessionContinuation extends ContinuationImpl {
    public Object result;
    public Mutex local2;
    public Object local1;

    public final PrivyAuthSession session;

    public int label;

    public RestoreStoredSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Re-enters restoreStoredSession with this frame alone and returns its value unwrapped,
        // suspension marker included.
        return this.session.restoreStoredSession(this);
    }
}
