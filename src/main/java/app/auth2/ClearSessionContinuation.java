/*
 * Frame for a suspended PrivyAuthSession.clearSession call. It re-runs the method on resume and
 * hands back either the suspension marker or a wrapped result.
 */
package app.auth2;

import java.io.Serializable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearSessionContinuation extends ContinuationImpl {
    public Object result;
    public final PrivyAuthSession session;

    public int label;

    public ClearSessionContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // The Serializable cast also accepts COROUTINE_SUSPENDED, since it is an enum constant and
        // every enum is Serializable.
        Serializable clearSession = (Serializable) this.session.clearSession(this);
        return clearSession == CoroutineSingletons.COROUTINE_SUSPENDED
                ? clearSession
                : new D9.p_2(clearSession);
    }
}
