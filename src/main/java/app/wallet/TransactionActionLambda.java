/*
 * Defers a call to ScreenComposablesKt.transactionActions. It captures the view model, a topic
 * string, four one-argument callbacks and three providers. On invoke it passes them in capture
 * order with the composer, a fixed value from a0.y_2.s(1573249), and extra.
 */
package app.wallet;

public final class TransactionActionLambda implements kotlin.jvm.functions.Function2 {
    public final WalletViewModel session;
    public final String topic;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final kotlin.jvm.functions.Function1 onReject;
    public final kotlin.jvm.functions.Function0 titleProvider;
    public final kotlin.jvm.functions.Function0 subtitleProvider;
    public final kotlin.jvm.functions.Function1 onDetails;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function0 footerProvider;

    public TransactionActionLambda(WalletViewModel walletViewModel, String string, kotlin.jvm.functions.Function1 oneArgFunction, kotlin.jvm.functions.Function1 oneArgFunction2, kotlin.jvm.functions.Function0 provider2, kotlin.jvm.functions.Function0 provider22, kotlin.jvm.functions.Function1 oneArgFunction3, kotlin.jvm.functions.Function1 oneArgFunction4, kotlin.jvm.functions.Function0 provider23, int n, int n2) {
        this.session = walletViewModel;
        this.topic = string;
        // The callbacks and providers are positional and share types, so a swapped pair at
        // construction compiles and runs with the roles exchanged.
        this.onConfirm = oneArgFunction;
        this.onReject = oneArgFunction2;
        this.titleProvider = provider2;
        this.subtitleProvider = provider22;
        this.onDetails = oneArgFunction3;
        this.onCancel = oneArgFunction4;
        this.footerProvider = provider23;
        // extra takes the last int argument. It is declared below the constructor, which Java
        // allows for an instance field assigned in a constructor.
        this.extra = n2;
    }

    public final int extra;

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = (Integer)object2;
        // The first invoke argument must be an a0.r_2, or the cast throws ClassCastException.
        ScreenComposablesKt.transactionActions(this.session, this.topic, this.onConfirm, this.onReject, this.titleProvider, this.subtitleProvider, this.onDetails, this.onCancel, this.footerProvider, (a0.r_2)object, a0.y_2.s(1573249), this.extra);
        return kotlin.Unit.INSTANCE;
    }
}
