/*
 * Continuation frame for Refresher.fetchSession. invokeSuspend stores the resume value in result,
 * sets the sign bit of label, and calls fetchSession again with this same frame.
 */
package app.wallet;

import app.auth3.AppContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public final Refresher repository;
    public AppContext first;
    public AppContext second;
    public Object result;

    public FetchContinuation(Refresher refresher, ContinuationImpl continuation) {
        super(continuation);
        this.repository = refresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSession(this);
    }
}
