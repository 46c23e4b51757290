/*
 * Resume object for Refresher.fetchMarket. It records the value it resumes with and calls
 * fetchMarket again, passing itself.
 */
package app.wallet;

import org.json.JSONObject;

public final class FetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * market and json are left to fetchMarket; this class never touches them.
     */
    public X8.F_2 market;
    public JSONObject json;

    public int state;

    public Object result;

    public final Refresher repository;

    public FetchContinuation2(Refresher repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes here; the other bits of state survive.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchMarket(this);
    }
}
