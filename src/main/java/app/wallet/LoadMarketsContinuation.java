/*
 * Resume object for Refresher.loadMarkets. It keeps the value it is resumed with in result and
 * calls loadMarkets again with itself.
 */
package app.wallet;

import org.json.JSONObject;

public final class LoadMarketsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * These five fields are left to loadMarkets; this class neither sets nor reads them.
     */
    public ApiClient market;

    public JSONObject json;

    public app.accounts.T_2 response;
    public String name;
    public String key;

    public int state;

    public Object result;

    public final Refresher repository;

    public LoadMarketsContinuation(Refresher repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set while the rest of state is kept.
        this.state |= Integer.MIN_VALUE;
        return this.repository.loadMarkets(this);
    }
}
