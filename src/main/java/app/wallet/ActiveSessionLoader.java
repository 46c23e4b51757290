/*
 * Wraps one session lookup as a coroutine lambda. It keeps a session snapshot, and invoke builds a
 * fresh copy bound to the given continuation, runs its body, and returns what
 * getActiveSessionByTopic yields for the snapshot's topic.
 */
package app.wallet;

import com.valtatix.sign.client.Sign;

import kotlinx.coroutines.CoroutineScope;

public final class ActiveSessionLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Sign.Model.Session request;

    public ActiveSessionLoader(Sign.Model.Session snapshotRequest, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.request = snapshotRequest;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((ActiveSessionLoader)create((CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any lookup runs.
        kotlin.ResultKt.throwOnFailure(object);
        return com.valtatix.sign.client.a_2.b.getActiveSessionByTopic(this.request.getTopic());
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        // The copy shares the same snapshot object; only the continuation differs.
        return new ActiveSessionLoader(this.request, continuation);
    }
}
