/*
 * Frame for a suspended PrivyAuthSession.loginWithCredentials call. local1 keeps a session
 * reference across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithCredentialsContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public LoginWithCredentialsContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // Re-runs loginWithCredentials with a null first argument and this frame. The suspension
        // marker is returned as is, and only a finished value is wrapped in D9.p_2.
        Object loginWithCredentials = this.session.loginWithCredentials(null, this);
        return loginWithCredentials == CoroutineSingletons.COROUTINE_SUSPENDED
                ? loginWithCredentials
                : new D9.p_2(loginWithCredentials);
    }
}
