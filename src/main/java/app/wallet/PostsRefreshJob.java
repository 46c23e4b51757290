package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine identical to PostsFetchJob: it calls fetchFeed with the same "posts" type and the same
 * mask.
 */
public final class PostsRefreshJob extends K9.i implements S9.p_2 {
    public final TokenViewModel client;
    public final String userId;
    public final String cursor;

    public PostsRefreshJob(TokenViewModel client, String userId, String cursor, I9.d_2 completion) {
        super(2, completion);
        this.client = client;
        this.userId = userId;
        this.cursor = cursor;
    }

    @Override
    public final I9.d_2 create(Object o, I9.d_2 completion) {
        String userId = this.userId;
        String cursor = this.cursor;
        return new PostsRefreshJob(client, userId, cursor, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PostsRefreshJob job = (PostsRefreshJob) create((CoroutineScope) o, (I9.d_2) o1);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(o);
        // Same arguments as PostsFetchJob, so refresh and fetch currently behave the same way.
        TokenViewModel.fetchFeed(client, userId, cursor, "posts", 56);
        return D9.C_2.a;
    }
}
