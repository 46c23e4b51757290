package app.auth2;

import shared.ApiClient;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended logout call between resumptions.
 */
public final class AuthContinuationI extends ContinuationImpl {
    public AuthContinuationI local5;
    public int label;
    public Object result;
    public final ApiClient api;
    public io.ktor.client.HttpClient local1;
    public Serializable local4;
    public io.ktor.client.request.HttpRequestBuilder local2;
    public io.ktor.client.request.HttpRequestBuilder local3;

    public AuthContinuationI(ApiClient result, ContinuationImpl completion) {
        super(completion);
        this.api = result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells logout this frame is being resumed and should be
        // reused.
        this.label |= Integer.MIN_VALUE; // marks the call as resumed
        return this.api.logout(null, this);
    }
}
