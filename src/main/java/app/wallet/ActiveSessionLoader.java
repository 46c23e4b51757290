package app.wallet;

import app.dispatch2.SnapshotRequest;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that looks up the active session for the request's topic.
 */
public final class ActiveSessionLoader extends K9.i implements S9.p_2 {
    public final SnapshotRequest request;

    public ActiveSessionLoader(SnapshotRequest snapshotRequest, I9.d_2 continuation) {
        super(2, continuation);
        this.request = snapshotRequest;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // invoke creates a fresh instance for each call, so concurrent calls share no state.
        return ((ActiveSessionLoader)create((CoroutineScope)object, (I9.d_2)object2)).invokeSuspend(D9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        J9.a_2 coroutineSuspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(object);
        // This returns whatever the client gives for the topic, with no suspension point.
        return com.valtatix.sign.client.a_2.b.getActiveSessionByTopic(this.request.topic);
    }

    @Override
    public final I9.d_2 create(Object object, I9.d_2 continuation) {
        return new ActiveSessionLoader(this.request, continuation);
    }
}
