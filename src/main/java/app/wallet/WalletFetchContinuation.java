/*
 * A continuation that holds PortfolioStore.fetchWallet's state across suspension; on resume it
 * saves the result, sets the top bit of label, and re-enters fetchWallet with this object as its
 * only argument.
 */
package app.wallet;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class WalletFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public JSONObject body;
    public Object result;
    public final PortfolioStore owner;

    public WalletFetchContinuation(PortfolioStore owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.fetchWallet(this);
    }
}
