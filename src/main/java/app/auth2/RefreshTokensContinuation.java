/*
 * Frame for a suspended PrivyAuthSession.refreshTokens call, holding only the incoming value and
 * the label.
 */
package app.auth2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokensContinuation extends ContinuationImpl {
    public Object result;

    public final PrivyAuthSession session;

    public int label;

    public RefreshTokensContinuation(PrivyAuthSession authSession, ContinuationImpl completion) {
        super(completion);
        this.session = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // refreshTokens takes this frame alone. The suspension marker is returned unchanged, and
        // any finished value is wrapped in D9.p_2.
        Object refreshTokens = this.session.refreshTokens(this);
        return refreshTokens == CoroutineSingletons.COROUTINE_SUSPENDED
                ? refreshTokens
                : new D9.p_2(refreshTokens);
    }
}
