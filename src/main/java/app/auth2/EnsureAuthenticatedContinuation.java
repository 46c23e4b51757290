/*
 * Frame for a suspended PrivyAuthSession.ensureAuthenticated call. local1 keeps one untyped value
 * across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureAuthenticatedContinuation extends ContinuationImpl {
    public Object result;
    public Object local1;

    public final PrivyAuthSession session;

    public int label;

    public EnsureAuthenticatedContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Re-enters ensureAuthenticated with this frame as its only argument. A suspension marker
        // passes straight up, while a finished value is wrapped in D9.p_2 so the caller gets it in
        // that form.
        Object ensureAuthenticated = this.session.ensureAuthenticated(this);
        return ensureAuthenticated == CoroutineSingletons.COROUTINE_SUSPENDED
                ? ensureAuthenticated
                : new D9.p_2(ensureAuthenticated);
    }
}
