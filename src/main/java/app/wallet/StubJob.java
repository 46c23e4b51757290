/*
 * One-argument coroutine body that only rethrows a failure it is resumed with. invoke creates a
 * fresh instance with create and runs it at once, returning Unit.
 */
package app.wallet;

public final class StubJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public StubJob(int i2, kotlin.coroutines.Continuation completion) {
        super(i2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Always built with arity 1, whatever number the first instance was given.
        return new StubJob(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Continuation, or the cast throws ClassCastException.
        StubJob job = (StubJob) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
