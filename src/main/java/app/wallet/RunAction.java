/*
 * Asks the stored view model to run the stored post through runSignal.
 */
package app.wallet;

public final class RunAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final WalletViewModel controller;

    public final Post signal;

    @Override
    public final Object invoke() {
        // Both branches call runSignal, so kind makes no difference, and the post given at
        // construction is the one run each time.
        switch (this.kind) {
            case 0:
                this.controller.runSignal(this.signal);
                break;
            default:
                this.controller.runSignal(this.signal);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public RunAction(WalletViewModel walletViewModel, Post post, int i2) {
        this.kind = i2;
        this.controller = walletViewModel;
        this.signal = post;
    }
}
