/*
 * Continuation frame for Refresher.fetchPage. invokeSuspend saves the resume value, sets the sign
 * bit of label without changing its low bits, and calls fetchPage again with this frame.
 */
package app.wallet;

import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class RepositoryCallContinuation extends ContinuationImpl {
    public int label;
    public final Refresher repository;
    public Object result;

    public RepositoryCallContinuation(Refresher refresher, ContinuationImpl continuation) {
        super(continuation);
        this.repository = refresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPage(this);
    }
}
