package app.wallet;

/**
 * Holds session action arguments so sessionActions can be recomposed.
 */
public final class SessionActionLambda implements S9.p_2 {
    public final Post session;
    public final S9.a_2 titleProvider;
    public final S9.a_2 iconProvider;
    public final S9.a_2 subtitleProvider;
    public final boolean enabled;
    public final S9.a_2 trailingProvider;
    public final boolean enabledFlag;
    public final S9.a_2 actionProvider;
    public final S9.l_2 onChange;

    /**
     * The trailing int is not stored; invoke always passes fixed flags.
     */
    public SessionActionLambda(Post post, S9.a_2 provider2, S9.a_2 provider22, S9.a_2 provider23, boolean bl, S9.a_2 provider24, boolean bl2, S9.a_2 provider25, S9.l_2 oneArgFunction, int n) {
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
        // Fixed flags are used in place of the incoming changed mask in n.
        int n2 = a0.y_2.s(24625);
        ScreenComposablesKt.sessionActions(this.session, this.titleProvider, this.iconProvider, this.subtitleProvider, this.enabled, this.trailingProvider, this.enabledFlag, this.actionProvider, this.onChange, (a0.r_2)object, n2);
        return D9.C_2.a;
    }
}
