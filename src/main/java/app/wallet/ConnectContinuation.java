/*
 * Continuation for ConnectionClient.connect. On resume it stores the incoming result, sets the
 * sign bit of label and calls connect again with itself as the continuation.
 */
package app.wallet;

public final class ConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ConnectionClient client;
    public Object result;
    public int label;

    public ConnectContinuation(ConnectionClient client, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.client.connect(this);
    }
}
