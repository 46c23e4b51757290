package app.auth2;

import shared.ApiClient;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended requestOtp call between resumptions.
 */
public final class AuthContinuationH extends ContinuationImpl {
    public AuthContinuationH local5;
    public int label;
    public Object result;
    public final ApiClient api;
    public io.ktor.client.HttpClient local1;
    public Serializable local4;
    public io.ktor.client.request.HttpRequestBuilder local2;
    public io.ktor.client.request.HttpRequestBuilder local3;

    public AuthContinuationH(ApiClient result, ContinuationImpl completion) {
        super(completion);
        this.api = result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells requestOtp to reuse this object and not wrap a new continuation.
        this.label |= Integer.MIN_VALUE; // marks the call as resumed
        return this.api.requestOtp(null, this);
    }
}
