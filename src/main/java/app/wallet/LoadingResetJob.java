/*
 * Coroutine body that sets the loading state to false. invoke makes a fresh copy through create
 * and runs it straight away with Unit, so each call works on its own instance.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class LoadingResetJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MutableState loading;

    public LoadingResetJob(MutableState loading, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.loading = loading;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // The scope argument is not kept; only loading and the completion carry over to the copy.
        return new LoadingResetJob(this.loading, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadingResetJob job = (LoadingResetJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before loading is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // Nothing suspends, so loading becomes false in the same call that started the job.
        this.loading.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
