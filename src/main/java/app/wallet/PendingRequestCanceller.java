/*
 * Fails the store's outstanding waits when the wallet connection is lost. Run as a coroutine
 * lambda, it completes the store's pending deferred with an "unavailable" error and its
 * pendingRequest deferred with an "interrupted" error, so any coroutine awaiting either one gets
 * an IllegalStateException instead of a value.
 */
package app.wallet;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;

public final class PendingRequestCanceller extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PortfolioStore store;

    public PendingRequestCanceller(PortfolioStore portfolioStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = portfolioStore;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((PendingRequestCanceller)create((CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(kotlin.Unit.INSTANCE);
        // The body's result is discarded and Unit is always returned, since all the work happens
        // through the two deferreds.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        PortfolioStore portfolioStore = this.store;
        CompletableDeferred completableDeferred = portfolioStore.pending;
        // A null field means nothing is waiting in that slot, so it is skipped. A deferred that is
        // already complete ignores completeExceptionally, which then returns false.
        if (completableDeferred != null) {
            completableDeferred.completeExceptionally(new IllegalStateException("Wallet connection unavailable. Try again."));
        }
        // The same local is reused, reassigned to pendingRequest. Neither field is cleared here,
        // so both still point at their failed deferreds afterwards.
        if ((completableDeferred = portfolioStore.pendingRequest) != null) {
            completableDeferred.completeExceptionally(new IllegalStateException("Wallet connection interrupted"));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new PendingRequestCanceller(this.store, continuation);
    }
}
