/*
 * Coroutine body that runs a stored action once, only when the WalletView held in profileState
 * reports more completed than threshold and is not busy. The state is read when the body runs, not
 * when the coroutine is created. The body never suspends, so the check and the call happen in one
 * pass.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class GatedActionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int threshold;
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.runtime.MutableState profileState;

    public GatedActionCoroutine(int threshold, kotlin.jvm.functions.Function0 provider, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.threshold = threshold;
        this.action = provider;
        this.profileState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Copies threshold, action and profileState, so every launch checks the same state object.
        return new GatedActionCoroutine(this.threshold, this.action, this.profileState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GatedActionCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        androidx.compose.runtime.State readableState = this.profileState;
        // The comparison is strict: with threshold 3, completed 4 runs the action but completed 3
        // does not.
        if (((WalletView) readableState.getValue()).completed > this.threshold && !((WalletView) readableState.getValue()).busy) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
