/*
 * Calls the static WalletViewModel.loadTokens with the stored view model, the three stored strings
 * in order, and the number 48.
 */
package app.wallet;

public final class RefreshAction2 implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final WalletViewModel controller;
    public final String first;
    public final String second;
    public final String third;

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind has no effect on the outcome and any int is
        // accepted.
        switch (this.kind) {
            case 0: {
                String str = this.third;
                WalletViewModel.loadTokens(this.controller, this.first, this.second, str, 48);
                break;
            }
            default: {
                String str2 = this.third;
                WalletViewModel.loadTokens(this.controller, this.first, this.second, str2, 48);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * first, second and third reach loadTokens in the order received here.
     */
    public RefreshAction2(WalletViewModel walletViewModel, String str, String str2, String str3, int i2) {
        this.kind = i2;
        this.controller = walletViewModel;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }
}
