package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class PostsFeedCoroutine extends coroutine.ContinuationImpl implements functions.BinaryFunction {
    public final WalletViewModel repo;
    public final boolean following;
    public final String tab;
    public final runtime.MutableState profileState;

    public PostsFeedCoroutine(WalletViewModel walletViewModel, String tab, boolean following, runtime.MutableState mutableState, continuations.Continuation completion) {
        super(2, completion);
        this.repo = walletViewModel;
        this.tab = tab;
        this.following = following;
        this.profileState = mutableState;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        // The scope argument is not used. Each launch gets a fresh instance that copies the
        // captured fields.
        return new PostsFeedCoroutine(this.repo, this.tab, this.following, this.profileState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PostsFeedCoroutine) create((CoroutineScope) p1, (continuations.Continuation) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Finishes without suspending. The marker is fetched but never returned.
        intrinsics.SuspendMarker suspendMarker = intrinsics.SuspendMarker.COROUTINE_SUSPENDED;
        errors.ErrorLogger.throwIfFailure($result);
        // Nothing loads until the app state holds a boot object.
        if (((AppState) this.profileState.getValue()).boot != null) {
            // The mode is "following" when the flag is set and "for-you" otherwise. For example,
            // the flag set gives /api/posts?mode=following&feed=latest.
            String str = text.TextUtil.concat("/api/posts?mode=", this.following ? "following" : "for-you", "&feed=latest");
            WalletViewModel.load(this.repo, this.tab, str, "posts", 56);
        }
        return core.Unit.INSTANCE;
    }
}
