/*
 * Continuation frame for Refresher.parseResponse. invokeSuspend stores the resume value, sets the
 * sign bit of label while keeping its low bits, and calls parseResponse again with this frame.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class ParseContinuation extends ContinuationImpl {
    public int label;
    public final Refresher repository;
    public Object result;
    public boolean flag;

    public ParseContinuation(Refresher refresher, ContinuationImpl continuation) {
        super(continuation);
        this.repository = refresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.parseResponse(this);
    }
}
