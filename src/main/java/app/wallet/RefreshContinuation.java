/*
 * Saved frame for resuming WalletViewModel.refresh; it keeps an int in I$0 and a long in J$0
 * across a suspension.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public Object result;
    public int label;
    public final WalletViewModel this$0;

    public RefreshContinuation(WalletViewModel walletViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = walletViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set as a resume marker before refresh is re-entered with the
        // view model and this frame.
        this.label |= Integer.MIN_VALUE;
        return WalletViewModel.refresh(this.this$0, this);
    }
}
