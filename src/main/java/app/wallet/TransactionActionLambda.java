package app.wallet;

/**
 * Holds transaction action arguments so transactionActions can be recomposed.
 */
public final class TransactionActionLambda implements S9.p_2 {
    public final WalletViewModel session;
    public final String topic;
    public final S9.l_2 onConfirm;
    public final S9.l_2 onReject;
    public final S9.a_2 titleProvider;
    public final S9.a_2 subtitleProvider;
    public final S9.l_2 onDetails;
    public final S9.l_2 onCancel;
    public final S9.a_2 footerProvider;

    /**
     * The first trailing int is dropped; fixed flags are passed, and only n2 is kept as extra.
     */
    public TransactionActionLambda(WalletViewModel walletViewModel, String string, S9.l_2 oneArgFunction, S9.l_2 oneArgFunction2, S9.a_2 provider2, S9.a_2 provider22, S9.l_2 oneArgFunction3, S9.l_2 oneArgFunction4, S9.a_2 provider23, int n, int n2) {
        this.session = walletViewModel;
        this.topic = string;
        this.onConfirm = oneArgFunction;
        this.onReject = oneArgFunction2;
        this.titleProvider = provider2;
        this.subtitleProvider = provider22;
        this.onDetails = oneArgFunction3;
        this.onCancel = oneArgFunction4;
        this.footerProvider = provider23;
        this.extra = n2;
    }

    public final int extra;

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = (Integer)object2;
        // The fixed value 1573249 replaces the caller's changed mask, and extra is passed as the
        // defaults mask.
        ScreenComposablesKt.transactionActions(this.session, this.topic, this.onConfirm, this.onReject, this.titleProvider, this.subtitleProvider, this.onDetails, this.onCancel, this.footerProvider, (a0.r_2)object, a0.y_2.s(1573249), this.extra);
        return D9.C_2.a;
    }
}
