/*
 * Resume object for Refresher.loadWallet. The value it resumes with goes into result, and
 * loadWallet is called again with null first and this object as the continuation.
 */
package app.wallet;

import org.json.JSONObject;

public final class LoadWalletContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * response, json and market are not set or read anywhere in this class.
     */
    public JSONObject response;
    public JSONObject json;
    public Object market;

    public int state;

    public Object result;

    public final Refresher repository;

    public LoadWalletContinuation(Refresher repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.loadWallet(null, this);
    }
}
