/*
 * Two-argument coroutine body that does nothing except rethrow a failure it is resumed with.
 * invoke creates a fresh instance and runs it at once with Unit, returning Unit.
 */
package app.wallet;

public final class NoOpJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public NoOpJob(int i2, kotlin.coroutines.Continuation completion) {
        super(i2, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Always built with 2 here, whatever number the first instance was given.
        return new NoOpJob(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a kotlin.Unit or null, or the cast throws ClassCastException.
        NoOpJob job = (NoOpJob) create((kotlin.Unit) obj, (kotlin.coroutines.Continuation) obj2);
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
