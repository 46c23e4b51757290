/*
 * Coroutine body that calls setBusy(false) on the stored view model. invoke builds a fresh copy
 * through create and runs it right away with Unit, returning Unit.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final WalletViewModel controller;

    public SetFlagJob(WalletViewModel walletViewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.controller = walletViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // The scope argument is dropped; only controller and the completion carry over.
        return new SetFlagJob(this.controller, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagJob job = (SetFlagJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure Result passed in is rethrown before setBusy, so in that case the call below
        // never happens.
        kotlin.ResultKt.throwOnFailure(obj);
        this.controller.setBusy(false);
        return kotlin.Unit.INSTANCE;
    }
}
