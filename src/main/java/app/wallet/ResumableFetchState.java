/*
 * Continuation for ApiClient.fetch that keeps key, result and count across a suspension. On
 * resumption it records the result, sets the sign bit of stateBits and calls fetch again with
 * itself, passing null for the other three arguments.
 */
package app.wallet;

public final class ResumableFetchState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public Object result;
    public int count;
    public int stateBits;
    public final ApiClient owner;

    public ResumableFetchState(ApiClient apiClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, this);
    }
}
