/*
 * Frame for a suspended PrivyAuthSession.ignoreSessionUpdate call. Its local fields carry three
 * strings, an AuthConfig, a token type, a session and one untyped value across the suspension.
 */
package app.auth2;

import app.config.AuthConfig;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthRequestContinuation extends ContinuationImpl {
    public Object local7;
    public Object result;
    public String local1;
    public String local2;
    public String local6;
    public int label;
    public AuthConfig local3;
    public PrivyAuthSession local5;
    public AccessTokenType local4;

    public final PrivyAuthSession session;

    public AuthRequestContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // All six ordinary arguments are passed as null, with this frame last. The next line
        // passes the suspension marker on as is, or wraps a finished value in D9.p_2.
        Object ignoreSessionUpdate = this.session.ignoreSessionUpdate(null, null, null, null, null, null, this);
        return ignoreSessionUpdate == CoroutineSingletons.COROUTINE_SUSPENDED
                ? ignoreSessionUpdate
                : new D9.p_2(ignoreSessionUpdate);
    }
}
