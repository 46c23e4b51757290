package app.wallet;

/**
 * Continuation for retry; it stores the result and reenters retry.
 */
public final class RetryContinuation2 extends K9.c_2 {
    public final ConnectionClient client;
    public Object result;
    public int label;

    public RetryContinuation2(ConnectionClient client, I9.d_2 continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resume, because retry restores its state from this
        // continuation.
        return this.client.retry(null, this);
    }
}
