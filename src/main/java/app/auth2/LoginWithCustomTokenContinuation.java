/*
 * Frame for a suspended PrivyAuthSession.loginWithCustomToken call. local1 keeps a session
 * reference across the suspension.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithCustomTokenContinuation extends ContinuationImpl {
    public Object result;
    public PrivyAuthSession local1;

    public final PrivyAuthSession session;

    public int label;

    public LoginWithCustomTokenContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // loginWithCustomToken takes only this frame. Its suspension marker is passed up unchanged
        // so the caller suspends as well, while a finished value is wrapped in D9.p_2.
        Object loginWithCustomToken = this.session.loginWithCustomToken(this);
        return loginWithCustomToken == CoroutineSingletons.COROUTINE_SUSPENDED
                ? loginWithCustomToken
                : new D9.p_2(loginWithCustomToken);
    }
}
