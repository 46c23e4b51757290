/*
 * Defers a call to ScreenComposablesKt.sessionActions. It captures a post, five providers, two
 * booleans and a one-argument callback. When invoked with a composer, it passes them on in capture
 * order together with the composer and a fixed value from a0.y_2.s(24625).
 */
package app.wallet;

public final class SessionActionLambda implements kotlin.jvm.functions.Function2 {
    public final Post session;
    public final kotlin.jvm.functions.Function0 titleProvider;
    public final kotlin.jvm.functions.Function0 iconProvider;
    public final kotlin.jvm.functions.Function0 subtitleProvider;
    /**
     * enabled and enabledFlag are both plain booleans taken by position. Swapping them at
     * construction swaps them in the sessionActions call without any error.
     */
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 trailingProvider;
    public final boolean enabledFlag;
    /**
     * Like the other providers, this one is only passed along and never called here.
     */
    public final kotlin.jvm.functions.Function0 actionProvider;
    public final kotlin.jvm.functions.Function1 onChange;

    public SessionActionLambda(Post post, kotlin.jvm.functions.Function0 provider2, kotlin.jvm.functions.Function0 provider22, kotlin.jvm.functions.Function0 provider23, boolean bl, kotlin.jvm.functions.Function0 provider24, boolean bl2, kotlin.jvm.functions.Function0 provider25, kotlin.jvm.functions.Function1 oneArgFunction, int n) {
        this.session = post;
        this.titleProvider = provider2;
        this.iconProvider = provider22;
        this.subtitleProvider = provider23;
        this.enabled = bl;
        this.trailingProvider = provider24;
        this.enabledFlag = bl2;
        this.actionProvider = provider25;
        this.onChange = oneArgFunction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = (Integer)object2;
        int n2 = a0.y_2.s(24625);
        // The first invoke argument must be an a0.r_2, or the cast throws ClassCastException.
        ScreenComposablesKt.sessionActions(this.session, this.titleProvider, this.iconProvider, this.subtitleProvider, this.enabled, this.trailingProvider, this.enabledFlag, this.actionProvider, this.onChange, (a0.r_2)object, n2);
        return kotlin.Unit.INSTANCE;
    }
}
