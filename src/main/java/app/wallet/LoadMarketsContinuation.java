package app.wallet;

import org.json.JSONObject;

/**
 * Continuation for Refresher.loadMarkets; its fields keep intermediate values alive across
 * suspension points.
 */
public final class LoadMarketsContinuation extends K9.c_2 {

    public ApiClient market;

    public JSONObject json;

    public app.accounts.T_2 response;
    public String name;
    public String key;

    public int state;

    public Object result;

    public final Refresher repository;

    public LoadMarketsContinuation(Refresher repository, K9.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the remaining bits are the label that loadMarkets resumes
        // from.
        this.state |= Integer.MIN_VALUE;
        return this.repository.loadMarkets(this);
    }
}
