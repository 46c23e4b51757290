/*
 * A continuation that holds the state PortfolioStore.fetchResponse keeps across suspension;
 * resuming stores the result and calls fetchResponse again with three null arguments and this
 * object.
 */
package app.wallet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String walletId;
    public JSONObject response;
    public Object result;
    public String token;
    public int state;
    public JSONArray items;
    public final PortfolioStore owner;

    public ResponseContinuation2(PortfolioStore owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) throws WalletException {
        result = o;
        // The top bit of state is set on every resume, before re-entry.
        state |= 0x80000000;
        return owner.fetchResponse(null, null, null, this);
    }
}
