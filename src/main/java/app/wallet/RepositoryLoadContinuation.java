/*
 * Continuation frame for the static Refresher.refresh. invokeSuspend stores the resume value, sets
 * the sign bit of label, and calls refresh again with the stored repository, null for the middle
 * argument and this frame.
 */
package app.wallet;

import app.accounts.PrivyUser;
import app.auth3.AppContext;
import okhttp3.Response;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public AppContext first;
    public int label;
    public final Refresher repository;
    public Object result;
    public PrivyUser second;
    public Response response;

    public RepositoryLoadContinuation(Refresher refresher, ContinuationImpl continuation) {
        super(continuation);
        this.repository = refresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Refresher.refresh(this.repository, null, this);
    }
}
