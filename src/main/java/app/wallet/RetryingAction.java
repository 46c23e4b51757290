/*
 * Two-argument callback taking a Composer and an Integer that renders one of three screen
 * functions, passing along the stored view model and one-argument function with the Composer.
 * mode, fixed at construction, picks the screen.
 */
package app.wallet;

public final class RetryingAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final WalletViewModel repo;
    public final kotlin.jvm.functions.Function1 action;

    public RetryingAction(WalletViewModel walletViewModel, kotlin.jvm.functions.Function1 oneArgFunction, int bits, int mode) {
        this.mode = mode;
        this.repo = walletViewModel;
        this.action = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int s;
        int i = this.mode;
        kotlin.jvm.functions.Function1 oneArgFunction = this.action;
        WalletViewModel walletViewModel = this.repo;
        // The Integer argument is only cast and checked for null by getClass; its value is not
        // used.
        runtime.Composer composerImpl = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Modes 0 and 1 pass the same argument to FlagUtils.update, while any other mode goes to
        // extraScreen with a different one.
        switch (i) {
            case 0:
                s = runtime.FlagUtils.update(49);
                ScreenComposablesKt.mainScreen(walletViewModel, oneArgFunction, composerImpl, s);
                break;
            case 1:
                s = runtime.FlagUtils.update(49);
                ScreenComposablesKt.detailScreen(walletViewModel, oneArgFunction, composerImpl, s);
                break;
            default:
                s = runtime.FlagUtils.update(1);
                ScreenComposablesKt.extraScreen(walletViewModel, oneArgFunction, composerImpl, s);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
