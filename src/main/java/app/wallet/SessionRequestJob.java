/*
 * A coroutine body for a sent Sign request. It records the request id on the PortfolioStore, hands
 * any held response to the dapp delegate, and then opens the registered wallet whose id matches
 * the payload's "brand". A failure while finding or opening the wallet completes the deferred with
 * an error; on success this code leaves the deferred untouched.
 */
package app.wallet;

import java.util.Iterator;

import com.valtatix.sign.client.Sign;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class SessionRequestJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PortfolioStore owner;
    public final Sign.Model.SentRequest request;
    public final CompletableDeferred deferred;
    public final JSONObject payload;

    public SessionRequestJob(PortfolioStore owner, Sign.Model.SentRequest request, CompletableDeferred deferred, JSONObject payload, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.request = request;
        this.deferred = deferred;
        this.payload = payload;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        CompletableDeferred deferred = this.deferred;
        JSONObject payload = this.payload;
        return new SessionRequestJob(owner, request, deferred, payload, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SessionRequestJob job = (SessionRequestJob) create((CoroutineScope) o, (kotlin.coroutines.Continuation) o1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        long id = request.getRequestId();
        Long boxedId = new Long(id);
        PortfolioStore store = owner;
        // The id is stored first, so it is set even when the wallet lookup later fails.
        store.requestId = boxedId;
        Sign.Model.Response pending = store.pendingResponse;
        if (pending != null) {
            store.dappDelegate.onSessionRequestResponse(pending);
        }
        // pendingResponse is cleared whether or not it was set, so a held response is delivered at
        // most once here.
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
            } while (!((ExternalWalletBrand) candidate).getId().equals(JsonUtils2.optString(object, "brand", "")));
            ExternalWalletBrand wallet = (ExternalWalletBrand) candidate;
            if (wallet != null) {
                store.openWallet(wallet, null);
            }
        } catch (Exception e) {
            IllegalStateException error = new IllegalStateException("Open your wallet to complete the request");
            deferred.completeExceptionally(error);
        }
        return kotlin.Unit.INSTANCE;
    }
}
