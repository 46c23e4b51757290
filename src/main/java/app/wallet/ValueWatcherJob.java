/*
 * A coroutine body that reads the string state a single time per run and asks the FocusRequester
 * for focus when the state holds a value; it finishes without suspending and does not react to
 * later changes.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

/**
 * When the string state is non-null at run time, calls requestFocus on owner once.
 */
public final class ValueWatcherJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FocusRequester owner;
    public final MutableState stateFlow;

    public ValueWatcherJob(FocusRequester owner, MutableState stateFlow, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.stateFlow = stateFlow;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o1, kotlin.coroutines.Continuation completion) {
        // Each created copy shares the same FocusRequester and the same state.
        return new ValueWatcherJob(owner, stateFlow, completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ValueWatcherJob job = (ValueWatcherJob) create((CoroutineScope) o1, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result passed in is rethrown before the state is read.
        kotlin.ResultKt.throwOnFailure(o1);
        // The value is cast to String, so a non-null value of another type throws
        // ClassCastException instead of requesting focus.
        if ((String) stateFlow.getValue() != null) {
            owner.requestFocus();
        }
        return kotlin.Unit.INSTANCE;
    }
}
