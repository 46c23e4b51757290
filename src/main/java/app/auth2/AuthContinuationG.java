package app.auth2;

import shared.ApiClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.accounts.AccessToken;

/**
 * Holds the locals of a suspended authenticate call so it can resume at the stored
 * label.
 */
public final class AuthContinuationG extends ContinuationImpl {
    public AuthContinuationG local2;
    public ApiClient local5;
    public Object local1;
    public io.ktor.client.HttpClient local3;
    public io.ktor.client.request.HttpRequestBuilder local4;
    public io.ktor.client.request.HttpRequestBuilder local6;
    public AccessToken local7;
    public int label;
    public Object result;
    public final ApiClient api;

    public AuthContinuationG(ApiClient tokens, ContinuationImpl completion) {
        super(completion);
        this.api = tokens;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets authenticate tell a resumed call from a fresh one
        // and reuse this frame.
        this.label |= Integer.MIN_VALUE; // marks the call as resumed
        // The null argument is ignored on resume; the saved fields supply the state instead.
        return this.api.authenticate(null, this);
    }
}
