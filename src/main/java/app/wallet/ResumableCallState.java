/*
 * Continuation for ApiClient.request whose fields keep saved values across a suspension.
 * invokeSuspend stores the resumed result and calls request again, passing itself as the
 * continuation.
 */
package app.wallet;

public final class ResumableCallState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedResult;
    public int savedCount;
    public String savedKey;
    public int stateBits;
    public final ApiClient owner;
    public int savedInt;

    public ResumableCallState(ApiClient apiClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.savedResult = $result;
        // Integer.MIN_VALUE is the sign bit alone, so OR-ing it leaves the lower bits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.request(null, this, false);
    }
}
