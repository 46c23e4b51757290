/*
 * Coroutine body that reads the counter once and tells the view model whether its value is above
 * zero.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class CounterUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WalletViewModel owner;
    public final a0.g0_2 counter;

    public CounterUpdater(WalletViewModel owner, a0.g0_2 counter, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.counter = counter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        // create copies owner and counter into a new instance bound to the new continuation, so
        // each launch runs with its own state.
        return new CounterUpdater(this.owner, this.counter, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((CounterUpdater) create((CoroutineScope) o, (kotlin.coroutines.Continuation) o1))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The body never suspends: it reads g() once and finishes in one step, so a value of 0 or
        // less sets false and a value such as 3 sets true.
        boolean positive = this.counter.g() > 0;
        this.owner.setCountPositive(positive);
        return kotlin.Unit.INSTANCE;
    }
}
