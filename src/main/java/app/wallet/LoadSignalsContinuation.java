package app.wallet;

/**
 * Continuation for WalletViewModel.fetchSignals.
 */
public final class LoadSignalsContinuation extends K9.c_2 {

    public int state;

    public Object result;

    public final WalletViewModel controller;

    public LoadSignalsContinuation(WalletViewModel walletViewModel, K9.c_2 completion) {
        super(completion);
        this.controller = walletViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Passes null as the first argument when resuming.
        return WalletViewModel.fetchSignals(this.controller, null, this);
    }
}
