/*
 * Coroutine body that loads the posts feed for a tab under kind key "posts", once the AppState in
 * profileState holds a boot object. The following flag picks the mode segment of the URL. The body
 * never suspends, so each launch makes at most one request.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class PostsFeedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletViewModel repo;
    public final boolean following;
    public final String tab;
    public final androidx.compose.runtime.MutableState profileState;

    public PostsFeedCoroutine(WalletViewModel walletViewModel, String tab, boolean following, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repo = walletViewModel;
        this.tab = tab;
        this.following = following;
        this.profileState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Carries all four fields into the new instance, so the mode chosen at construction
        // applies to every launch.
        return new PostsFeedCoroutine(this.repo, this.tab, this.following, this.profileState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PostsFeedCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Before boot is set, a launch does nothing and nothing here tries again.
        if (((AppState) this.profileState.getValue()).boot != null) {
            // With following true the parts give "/api/posts?mode=following&feed=latest"; with it
            // false the mode is for-you.
            String str = text.TextUtil.concat("/api/posts?mode=", this.following ? "following" : "for-you", "&feed=latest");
            WalletViewModel.load(this.repo, this.tab, str, "posts", 56);
        }
        return kotlin.Unit.INSTANCE;
    }
}
