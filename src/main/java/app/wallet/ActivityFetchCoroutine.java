package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityFetchCoroutine extends coroutine.ContinuationImpl implements functions.BinaryFunction {
    public final WalletViewModel repo;

    public ActivityFetchCoroutine(WalletViewModel walletViewModel, continuations.Continuation completion) {
        super(2, completion);
        this.repo = walletViewModel;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        // The scope argument is ignored, and each launch copies only the repository reference.
        return new ActivityFetchCoroutine(this.repo, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActivityFetchCoroutine) create((CoroutineScope) p1, (continuations.Continuation) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Runs to completion in one step and never returns the suspension marker.
        intrinsics.SuspendMarker suspendMarker = intrinsics.SuspendMarker.COROUTINE_SUSPENDED;
        errors.ErrorLogger.throwIfFailure($result);
        WalletViewModel walletViewModel = this.repo;
        // With no current user the call does nothing. Otherwise activity entries load under the
        // fixed key "activity".
        if (walletViewModel.currentUser() != null) {
            WalletViewModel.load(walletViewModel, "activity", "/api/activity", "entries", 48);
        }
        return core.Unit.INSTANCE;
    }
}
