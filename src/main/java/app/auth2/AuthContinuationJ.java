package app.auth2;

import shared.ApiClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended refreshSession call, including the token type in local7.
 */
public final class AuthContinuationJ extends ContinuationImpl {
    public AuthContinuationJ local2;
    public ApiClient local5;
    public Object local1;
    public io.ktor.client.HttpClient local3;
    public io.ktor.client.request.HttpRequestBuilder local4;
    public io.ktor.client.request.HttpRequestBuilder local6;
    public AccessTokenType local7;
    public int label;
    public Object result;
    public final ApiClient api;

    public AuthContinuationJ(ApiClient result, ContinuationImpl completion) {
        super(completion);
        this.api = result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells refreshSession to reuse this frame; the null arguments are not
        // read on resume.
        this.label |= Integer.MIN_VALUE; // marks the call as resumed
        return this.api.refreshSession(null, null, null, this);
    }
}
