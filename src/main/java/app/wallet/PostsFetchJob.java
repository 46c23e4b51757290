/*
 * A coroutine body that calls WalletViewModel.fetchFeed with client, userId, cursor, the name
 * "posts" and the fixed value 56, and finishes without suspending.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class PostsFetchJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletViewModel client;
    public final String userId;
    public final String cursor;

    public PostsFetchJob(WalletViewModel client, String userId, String cursor, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.client = client;
        this.userId = userId;
        this.cursor = cursor;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        String userId = this.userId;
        String cursor = this.cursor;
        // create copies client, userId and cursor into a new instance, so each start runs with the
        // values captured when this one was made.
        return new PostsFetchJob(client, userId, cursor, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PostsFetchJob job = (PostsFetchJob) create((CoroutineScope) o, (kotlin.coroutines.Continuation) o1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend always returns Unit here, so invoke returns Unit itself rather than its
        // result.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result passed in is rethrown before fetchFeed is called.
        kotlin.ResultKt.throwOnFailure(o);
        WalletViewModel.fetchFeed(client, userId, cursor, "posts", 56);
        return kotlin.Unit.INSTANCE;
    }
}
