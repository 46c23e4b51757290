/*
 * Continuation frame for JsonUtils.parseJson. invokeSuspend stores the resume value, sets the sign
 * bit of label, and calls parseJson again with null for both leading arguments and this frame as
 * the continuation.
 */
package app.wallet;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

public final class JsonLoadContinuation extends ContinuationImpl {
    public ApiClient client;
    public Iterator keys;
    public JSONObject json;
    public int label;
    public Object result;

    public JsonLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return JsonUtils.parseJson(null, null, this);
    }
}
