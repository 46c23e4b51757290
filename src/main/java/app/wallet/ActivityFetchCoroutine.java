/*
 * Coroutine body that asks the view model to load the "activity" tab from /api/activity under kind
 * key "entries", but only while currentUser() returns non-null. invoke builds a fresh instance
 * through create and runs invokeSuspend once. The body never suspends, so each launch makes at
 * most one load request and then returns Unit.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletViewModel repo;

    public ActivityFetchCoroutine(WalletViewModel walletViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repo = walletViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ActivityFetchCoroutine(this.repo, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActivityFetchCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        WalletViewModel walletViewModel = this.repo;
        // With no current user the coroutine ends without a request and does not try again.
        if (walletViewModel.currentUser() != null) {
            WalletViewModel.load(walletViewModel, "activity", "/api/activity", "entries", 48);
        }
        return kotlin.Unit.INSTANCE;
    }
}
