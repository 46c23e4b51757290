/*
 * Frame for a suspended PrivyAuthSession.awaitReady call, keeping one session reference in local1
 * between steps.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitReadyContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public AwaitReadyContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // awaitReady's value, including the suspension marker, is returned as is, without the
        // D9.p_2 wrapping that other frames here use.
        return this.session.awaitReady(this);
    }
}
