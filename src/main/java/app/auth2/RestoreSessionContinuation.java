/*
 * Frame for a suspended restoreSession call. local1 keeps a session reference across the
 * suspension.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreSessionContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public RestoreSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // restoreSession is static here, so the saved session is passed in explicitly along with
        // this frame. Its value returns unwrapped.
        return PrivyAuthSession.restoreSession(this.session, this);
    }
}
