/*
 * Saved frame for resuming SuspendStep.readResponse. L$0 keeps a JSONObject across a suspension,
 * and result receives the resume value.
 */
package app.wallet;

import java.io.IOException;

import api.SuspendStep;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseContinuation extends ContinuationImpl {
    public int label;
    public JSONObject L$0;
    public Object result;
    public final SuspendStep this$0;

    public ResponseContinuation(SuspendStep webApiService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = webApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume, and readResponse is re-entered with null
        // in place of its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readResponse(null, this);
    }
}
