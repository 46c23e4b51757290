/*
 * Saved frame for resuming WalletViewModel.loadPage; L$0 and L$1 keep two strings across a
 * suspension.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String L$0;
    public String L$1;
    public final WalletViewModel this$0;

    public LoadPageContinuation(WalletViewModel walletViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = walletViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit of label set as a resume marker, loadPage is re-entered with null and
        // 0L placeholders and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(null, 0L, this);
    }
}
