/*
 * A coroutine body that makes the same fetchFeed call as PostsFetchJob, with client, userId,
 * cursor, "posts" and 56, then completes at once without suspending.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class PostsRefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletViewModel client;
    public final String userId;
    public final String cursor;

    public PostsRefreshJob(WalletViewModel client, String userId, String cursor, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.client = client;
        this.userId = userId;
        this.cursor = cursor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        String userId = this.userId;
        String cursor = this.cursor;
        // Every created copy keeps the client, userId and cursor of this instance, so all of its
        // runs target the same feed request.
        return new PostsRefreshJob(client, userId, cursor, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PostsRefreshJob job = (PostsRefreshJob) create((CoroutineScope) o, (kotlin.coroutines.Continuation) o1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so invoke can return Unit itself and drop what invokeSuspend
        // returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, throwOnFailure rethrows it, and fetchFeed is never
        // reached.
        kotlin.ResultKt.throwOnFailure(o);
        WalletViewModel.fetchFeed(client, userId, cursor, "posts", 56);
        return kotlin.Unit.INSTANCE;
    }
}
