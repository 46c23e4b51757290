package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class LeaderboardCoroutine extends coroutine.ContinuationImpl implements functions.BinaryFunction {
    public final WalletViewModel repo;
    public final String homeKey;

    public LeaderboardCoroutine(continuations.Continuation completion, String homeKey, WalletViewModel walletViewModel) {
        super(2, completion);
        this.repo = walletViewModel;
        this.homeKey = homeKey;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        // Each launch gets a fresh instance that carries the same home key and repository.
        return new LeaderboardCoroutine(completion, homeKey, this.repo);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LeaderboardCoroutine) create((CoroutineScope) p1, (continuations.Continuation) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        intrinsics.SuspendMarker suspendMarker = intrinsics.SuspendMarker.COROUTINE_SUSPENDED;
        errors.ErrorLogger.throwIfFailure($result);
        // Unlike the other loaders, this runs with no precondition. The key is "home-returns:"
        // plus homeKey, so "7d" gives "home-returns:7d". A null homeKey throws
        // NullPointerException in concat.
        WalletViewModel.load(this.repo, "home-returns:".concat(homeKey), "/api/performance/leaderboard", "entries", 56);
        return core.Unit.INSTANCE;
    }
}
