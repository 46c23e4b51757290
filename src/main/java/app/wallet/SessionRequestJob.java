package app.wallet;

import java.util.Iterator;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * Records the request id, flushes any stored response, then opens the wallet whose brand matches
 * the payload.
 */
public final class SessionRequestJob extends K9.i implements S9.p_2 {
    public final PortfolioStore owner;
    public final C6.y_2 request;
    public final CompletableDeferred deferred;
    public final JSONObject payload;

    public SessionRequestJob(PortfolioStore owner, C6.y_2 request, CompletableDeferred deferred, JSONObject payload, I9.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.request = request;
        this.deferred = deferred;
        this.payload = payload;
    }

    @Override
    public final I9.d_2 create(Object o, I9.d_2 completion) {
        CompletableDeferred deferred = this.deferred;
        JSONObject payload = this.payload;
        return new SessionRequestJob(owner, request, deferred, payload, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SessionRequestJob job = (SessionRequestJob) create((CoroutineScope) o, (I9.d_2) o1);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(o);
        long id = request.Y;
        Long boxedId = new Long(id);
        PortfolioStore store = owner;
        store.requestId = boxedId;
        C6.J_2 pending = store.pendingResponse;
        if (pending != null) {
            // A pending response is delivered once and then cleared, so it is never sent twice.
            store.delegate.onSessionRequestResponse(pending);
        }
        store.pendingResponse = null;
        try {
            Iterable wallets = WalletRegistry.wallets;
            JSONObject object = payload;
            Iterator iterator = wallets.iterator();
            Object candidate;
            // find the wallet whose brand matches the payload's "brand"
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((WalletApp) candidate).brand.equals(Shared.optString(object, "brand", "")));
            WalletApp wallet = (WalletApp) candidate;
            if (wallet != null) {
                store.openWallet(wallet, null);
            }
        } catch (Exception e) {
            IllegalStateException error = new IllegalStateException("Open your wallet to complete the request");
            deferred.completeExceptionally(error);
        }
        return D9.C_2.a;
    }
}
