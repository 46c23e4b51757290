package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class GatedActionCoroutine extends coroutine.ContinuationImpl implements functions.BinaryFunction {
    public final int threshold;
    public final functions.Provider2 action;
    public final runtime.MutableState profileState;

    public GatedActionCoroutine(int threshold, functions.Provider2 provider, runtime.MutableState mutableState, continuations.Continuation completion) {
        super(2, completion);
        this.threshold = threshold;
        this.action = provider;
        this.profileState = mutableState;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        // Each launch gets a fresh instance that copies the threshold, action and state holder.
        return new GatedActionCoroutine(this.threshold, this.action, this.profileState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GatedActionCoroutine) create((CoroutineScope) p1, (continuations.Continuation) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        intrinsics.SuspendMarker suspendMarker = intrinsics.SuspendMarker.COROUTINE_SUSPENDED;
        errors.ErrorLogger.throwIfFailure($result);
        runtime.ReadableState readableState = this.profileState;
        // The comparison is strict, so with a threshold of 3 a completed count of 3 does nothing
        // and 4 runs the action. A busy state blocks the action whatever the count.
        if (((WalletView) readableState.getValue()).completed > this.threshold && !((WalletView) readableState.getValue()).busy) {
            this.action.invoke();
        }
        return core.Unit.INSTANCE;
    }
}
