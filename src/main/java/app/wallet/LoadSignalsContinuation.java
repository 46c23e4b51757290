/*
 * Resume object for WalletViewModel.fetchSignals. On resume it records the value and calls the
 * static fetchSignals for controller again, with null as the second argument and itself as the
 * continuation.
 */
package app.wallet;

public final class LoadSignalsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int state;

    public Object result;

    public final WalletViewModel controller;

    public LoadSignalsContinuation(WalletViewModel walletViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.controller = walletViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of state changes; the lower bits stay.
        this.state |= Integer.MIN_VALUE;
        return WalletViewModel.fetchSignals(this.controller, null, this);
    }
}
