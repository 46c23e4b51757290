package app.wallet;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fails any pending connection and any pending response, so callers waiting on them resume with an
 * error.
 */
public final class PendingRequestCanceller extends K9.i implements S9.p_2 {
    public final PortfolioStore store;

    public PendingRequestCanceller(PortfolioStore portfolioStore, I9.d_2 continuation) {
        super(2, continuation);
        this.store = portfolioStore;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((PendingRequestCanceller)create((CoroutineScope)object, (I9.d_2)object2)).invokeSuspend(D9.C_2.a);
        return D9.C_2.a;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        J9.a_2 coroutineSuspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(object);
        PortfolioStore portfolioStore = this.store;
        CompletableDeferred completableDeferred = portfolioStore.pendingConnection;
        if (completableDeferred != null) {
            // Each deferred gets its own message, which lets waiting callers tell an unavailable
            // connection from an interrupted one.
            completableDeferred.completeExceptionally(new IllegalStateException("Wallet connection unavailable. Try again."));
        }
        // The pending response is failed even when there is no pending connection.
        if ((completableDeferred = portfolioStore.pendingResponse) != null) {
            completableDeferred.completeExceptionally(new IllegalStateException("Wallet connection interrupted"));
        }
        return D9.C_2.a;
    }

    @Override
    public final I9.d_2 create(Object object, I9.d_2 continuation) {
        return new PendingRequestCanceller(this.store, continuation);
    }
}
