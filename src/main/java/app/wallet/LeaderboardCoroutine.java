/*
 * Coroutine body that, each time it runs, asks the view model to load /api/performance/leaderboard
 * under kind key "entries", keyed by "home-returns:" plus homeKey. It makes no check before
 * loading, unlike the gated loaders beside it.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class LeaderboardCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletViewModel repo;
    public final String homeKey;

    /**
     * completion comes first here, ahead of homeKey and the view model, and create keeps that
     * order.
     */
    public LeaderboardCoroutine(kotlin.coroutines.Continuation completion, String homeKey, WalletViewModel walletViewModel) {
        super(2, completion);
        this.repo = walletViewModel;
        this.homeKey = homeKey;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new LeaderboardCoroutine(completion, homeKey, this.repo);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LeaderboardCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // String.concat throws NullPointerException on a null homeKey; a homeKey of "week" would
        // give the key "home-returns:week".
        WalletViewModel.load(this.repo, "home-returns:".concat(homeKey), "/api/performance/leaderboard", "entries", 56);
        return kotlin.Unit.INSTANCE;
    }
}
