/*
 * Saved frame for resuming SuspendStep.fetchPost. The L$, Z$ and I$ fields keep its locals across
 * a suspension, and result holds the value it resumes with.
 */
package app.wallet;

import api.SuspendStep;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchPostContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public JSONObject L$3;
    public JSONObject L$4;
    public String L$5;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public String L$6;
    public final SuspendStep this$0;

    public FetchPostContinuation(SuspendStep webApiService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = webApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as resumed. fetchPost is then re-entered
        // with null in place of its first argument and with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPost(null, this);
    }
}
