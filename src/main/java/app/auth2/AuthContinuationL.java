package app.auth2;

import shared.ApiClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended fetchUserInfo call between resumptions.
 */
public final class AuthContinuationL extends ContinuationImpl {
    public AuthContinuationL local5;
    public int label;
    public Object local4;
    public Object result;
    public final ApiClient api;
    public io.ktor.client.HttpClient local1;
    public io.ktor.client.request.HttpRequestBuilder local2;
    public io.ktor.client.request.HttpRequestBuilder local3;

    public AuthContinuationL(ApiClient result, ContinuationImpl completion) {
        super(completion);
        this.api = result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells fetchUserInfo to reuse this frame; the null argument is
        // ignored.
        this.label |= Integer.MIN_VALUE; // marks the call as resumed
        return this.api.fetchUserInfo(null, this);
    }
}
