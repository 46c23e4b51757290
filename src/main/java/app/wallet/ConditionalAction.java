package app.wallet;

/**
 * When ib.n_2.I0 accepts the key, the target gets setBlankInput(true) and the fallback is skipped.
 * Both kinds behave identically.
 */
public final class ConditionalAction implements S9.a_2 {

    public final String key;
    public final S9.a_2 fallback;
    public final WalletViewModel target;
    public final int kind;

    public ConditionalAction(String key, WalletViewModel target, S9.a_2 fallback, int c) {
        this.kind = c;
        this.key = key;
        this.target = target;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (ib.n_2.I0(this.key)) this.target.setBlankInput(true);
                else this.fallback.invoke();
                return D9.C_2.a;
            default:
                if (ib.n_2.I0(this.key)) this.target.setBlankInput(true);
                else this.fallback.invoke();
                return D9.C_2.a;
        }
    }
}
