/*
 * A continuation that holds the fields WalletViewModel.loadConfig keeps across suspension;
 * resuming it re-enters loadConfig with this object.
 */
package app.wallet;

import org.json.JSONObject;

public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public JSONObject response;
    public String token;
    public int label;
    public Object result;
    public String walletId;
    public int state;
    public JSONObject body;
    public final WalletViewModel client;

    public ConfigContinuation(WalletViewModel client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of state is set on every resume, and loadConfig gets null for both of its
        // other arguments, so only this object carries data back in.
        state |= 0x80000000;
        return client.loadConfig(null, null, this);
    }
}
