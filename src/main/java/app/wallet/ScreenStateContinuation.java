/*
 * Continuation frame for ScreenComposablesKt.loadScreen. invokeSuspend stores the resume value,
 * sets the sign bit of label, and calls loadScreen again with null for its four leading arguments
 * and this frame as the continuation.
 */
package app.wallet;


import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScreenStateContinuation extends ContinuationImpl {
    public int label;
    public MutableState resultState;
    public MutableState sideState;
    public MutableState state;
    public Object result;
    public WalletViewModel viewModel;

    public ScreenStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScreenComposablesKt.loadScreen(null, null, null, null, this);
    }
}
