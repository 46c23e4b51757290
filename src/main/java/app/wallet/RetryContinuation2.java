/*
 * Continuation for ConnectionClient.retry. On resume it stores the incoming result, sets the sign
 * bit of label and calls retry again with a null first argument and itself as the continuation.
 */
package app.wallet;

public final class RetryContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ConnectionClient client;
    public Object result;
    public int label;

    public RetryContinuation2(ConnectionClient client, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.client.retry(null, this);
    }
}
