/*
 * Coroutine body that loads posts only when they are not already held. It looks up $authToken in
 * the pages map of the AppState kept in the captured MutableState and, if the key is absent, asks
 * WalletViewModel.loadPosts to fetch them. The body never suspends and finishes with Unit.
 */
package app.wallet;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PostsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $authToken;
    public final WalletViewModel this$0;
    public final String $threadId;
    public final MutableState $threadTitle;

    public PostsLoadCoroutine(String str, WalletViewModel walletViewModel, String str2, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$authToken = str;
        this.this$0 = walletViewModel;
        this.$threadId = str2;
        this.$threadTitle = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$threadId;
        // Each start gets a fresh instance carrying the same four captured values plus the new
        // continuation.
        return new PostsLoadCoroutine(this.$authToken, this.this$0, str, this.$threadTitle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostsLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any lookup happens.
        ResultKt.throwOnFailure(obj);
        if (!((AppState) this.$threadTitle.getValue()).pages.containsKey(this.$authToken)) {
            // The key checked is $authToken; the "posts" label and 56 are handed to loadPosts as
            // given, together with $threadId.
            WalletViewModel.loadPosts(this.this$0, this.$authToken, this.$threadId, "posts", 56);
        }
        return Unit.INSTANCE;
    }
}
