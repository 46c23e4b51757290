package app.auth2;

import shared.ApiClient;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended startOAuth call between resumptions.
 */
public final class AuthContinuationK extends ContinuationImpl {
    public ApiClient local3;
    public int label;
    public Serializable local4;
    public Object result;
    public final ApiClient api;
    public io.ktor.client.HttpClient local1;
    public io.ktor.client.request.HttpRequestBuilder local2;

    public AuthContinuationK(ApiClient result, ContinuationImpl completion) {
        super(completion);
        this.api = result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells startOAuth to reuse this frame; the null argument is ignored on
        // resume.
        this.label |= Integer.MIN_VALUE; // marks the call as resumed
        return this.api.startOAuth(null, this);
    }
}
