/*
 * Continuation frame for PostParser.fetchUrl. invokeSuspend stores the resume value, sets the sign
 * bit of label without changing its low bits, and calls fetchUrl again through store, with null
 * for its four leading arguments and this frame as the continuation.
 */
package app.wallet;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlLoadContinuation extends ContinuationImpl {
    public ApiClient client;
    public Context context;
    public JSONObject json;
    public int label;
    public final PostParser store;
    public String token;
    public Object result;
    public JSONObject response;
    public String url;

    public UrlLoadContinuation(PostParser postParser, ContinuationImpl continuation) {
        super(continuation);
        this.store = postParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchUrl(null, null, null, null, this);
    }
}
