/*
 * Continuation for WalletViewModel.sign. On resume it stores the incoming result, sets the sign
 * bit of label and calls sign again with null strings, false and itself. first, second and flag
 * are public fields that this class never sets.
 */
package app.wallet;

public final class SignContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final WalletViewModel viewModel;
    public String first;
    public String second;
    public int label;
    public boolean flag;
    public Object result;

    public SignContinuation(WalletViewModel walletViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sign(null, null, false, this);
    }
}
