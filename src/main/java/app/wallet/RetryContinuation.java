/*
 * Resume object for PortfolioStore.load. It keeps the value it resumes with and calls load again
 * on the stored store, with null first and itself as the continuation.
 */
package app.wallet;

import java.io.IOException;

import org.json.JSONException;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * Not set or read in this class.
     */
    public ExternalWalletBrand repository;

    public int state;

    public Object result;

    public final PortfolioStore client;

    public RetryContinuation(PortfolioStore store, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.client = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.client.load(null, this);
    }
}
