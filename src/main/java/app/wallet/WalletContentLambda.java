/*
 * Builds one of two composable bodies from a single Function2 class, chosen by a mode fixed by the
 * constructor. Mode 0 forwards an order factory, the view model, a provider and four callbacks to
 * JsonUtils2.orderContent. Mode 1 calls W.n_2.b with three composed slots, a height of 56 and a
 * five-color set resolved from the current color scheme. The seven Object fields are shared slots
 * whose meaning depends on the mode, and invoke casts them back to the types that mode's
 * constructor stored.
 */
package app.wallet;

import android.content.Context;
import android.content.SharedPreferences;

public final class WalletContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 for the order constructor and 1 for the two others; no other value is ever stored.
     */
    public final int mode;
    /**
     * key holds the OrderFactory in mode 0 and the string in mode 1. The other six slots follow
     * constructor argument order, so their names do not describe what they hold in mode 0.
     */
    public final Object key;
    public final Object stateHolder;
    public final Object onClick;
    public final Object selectionState;
    public final Object extraState;
    public final Object preferences;
    public final Object context;

    /**
     * Sets mode 0. The slots hold, in order, the factory, the view model, the provider and the
     * four callbacks.
     */
    public WalletContentLambda(OrderFactory orderFactory, WalletViewModel walletViewModel, kotlin.jvm.functions.Function0 provider2, kotlin.jvm.functions.Function1 oneArgFunction, kotlin.jvm.functions.Function1 oneArgFunction2, kotlin.jvm.functions.Function1 oneArgFunction3, kotlin.jvm.functions.Function1 oneArgFunction4, int n) {
        this.mode = 0;
        this.key = orderFactory;
        this.stateHolder = walletViewModel;
        this.onClick = provider2;
        this.selectionState = oneArgFunction;
        this.extraState = oneArgFunction2;
        this.preferences = oneArgFunction3;
        this.context = oneArgFunction4;
    }

    /**
     * Sets mode 1. The int state goes in stateHolder, the three states in onClick, selectionState
     * and extraState, then the preferences and the context.
     */
    public WalletContentLambda(String string, a0.g0_2 mutableIntState, a0.b0_2 mutableState, a0.b0_2 mutableState2, a0.b0_2 mutableState3, SharedPreferences object, Context context) {
        this.mode = 1;
        this.key = string;
        this.stateHolder = mutableIntState;
        this.onClick = mutableState;
        this.selectionState = mutableState2;
        this.extraState = mutableState3;
        this.preferences = object;
        this.context = context;
    }

    /** Mode 1 with the states as the root screen holds them (the same objects under androidx's state types). */
    public WalletContentLambda(String string, androidx.compose.runtime.MutableIntState tab, androidx.compose.runtime.MutableState overlay, androidx.compose.runtime.MutableState layer, androidx.compose.runtime.MutableState theme, SharedPreferences object, Context context) {
        // Each cast throws ClassCastException before this object is finished if the given state is
        // not also of the a0 type.
        this(string, (a0.g0_2)tab, (a0.b0_2)overlay, (a0.b0_2)layer, (a0.b0_2)theme, object, context);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Mode 0 leaves the switch through its empty case and runs the order code after it. Every
        // other mode, which in practice is 1, takes the default branch.
        switch (this.mode) {
            default: {
                // These casts match what both mode 1 constructors store, so they do not fail here.
                String string = (String)this.key;
                a0.g0_2 mutableIntState = (a0.g0_2)this.stateHolder;
                a0.b0_2 mutableState = (a0.b0_2)this.onClick;
                a0.b0_2 mutableState2 = (a0.b0_2)this.selectionState;
                a0.b0_2 mutableState3 = (a0.b0_2)this.extraState;
                SharedPreferences sharedPreferences = (SharedPreferences)this.preferences;
                Context context = (Context)this.context;
                a0.r_2 composer = (a0.r_2)object;
                int n = (Integer)object2;
                // The second argument of composer.R is false only when the low two bits of n equal
                // 2. For example, n = 2 or 6 give false, while n = 0, 1 or 3 give true. When R
                // returns false, the slots are not built and composer.U is called instead.
                boolean bl = composer.R(n & 0x1, (n & 0x3) != 2);
                if (bl) {
                    // Each slot is made by i0.l_2.d with its own fixed integer key. The title gets
                    // the string, int state and first state; the navigation slot gets the first
                    // and second states; the actions slot gets the third state, the preferences
                    // and the context.
                    i0.f_2 titleContent = i0.l_2.d(-491177310, new WalletScreenLambda2(string, mutableIntState, mutableState), composer);
                    i0.f_2 navigationContent = i0.l_2.d(197949408, new app.session.StatePairLambda(10, mutableState, mutableState2), composer);
                    i0.f_2 actionsContent = i0.l_2.d(437572567, new ProfileScreen(mutableState3, sharedPreferences, context, 2), composer);
                    float height = 56;
                    float defaultHeight = W.K3_2.a;
                    a0.Y0_2 colorSchemeLocal = W.e0_2.a;
                    // The container color is read from field n of the scheme that composer.j
                    // returns for W.e0_2.a. The other four colors start from t0.s_2.g.
                    long containerColor = ((W.c0_2)composer.j(colorSchemeLocal)).n;
                    long unspecified = t0.s_2.g;
                    W.c0_2 colorScheme = (W.c0_2)composer.j(colorSchemeLocal);
                    W.J3_2 defaults = colorScheme.P;
                    // the default colors are built once and cached on the color scheme
                    if (defaults == null) {
                        float tokenHeight = Z.x_2.a;
                        long containerDefault = W.e0_2.c(colorScheme, 35);
                        long scrolledDefault = W.e0_2.c(colorScheme, Z.x_2.e);
                        long navigationDefault = W.e0_2.c(colorScheme, Z.x_2.d);
                        long titleDefault = W.e0_2.c(colorScheme, Z.x_2.b);
                        long actionDefault = W.e0_2.c(colorScheme, Z.x_2.f);
                        defaults = colorScheme.P = new W.J3_2(containerDefault, scrolledDefault, navigationDefault, titleDefault, actionDefault);
                    }
                    // 16L marks an unspecified color, which falls back to the default
                    long container = containerColor == 16L ? defaults.a : containerColor;
                    // All four remaining colors test the same t0.s_2.g value, so either all four
                    // take it or all four take their defaults, b through e in order. Only the
                    // container checks the scheme's own color.
                    long scrolledContainer = unspecified != 16L ? unspecified : defaults.b;
                    long navigationIcon = unspecified != 16L ? unspecified : defaults.c;
                    long titleColor = unspecified != 16L ? unspecified : defaults.d;
                    long actionIcon = unspecified == 16L ? defaults.e : unspecified;
                    // A new color set is built on each call from the resolved values, while the
                    // cached defaults stay unchanged on the scheme.
                    W.n_2.b(titleContent, null, navigationContent, actionsContent, height, null, new W.J3_2(container, scrolledContainer, navigationIcon, titleColor, actionIcon), composer, 28038);
                } else {
                    composer.U();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 0: 
        }
        // These casts cannot fail, since only the mode 0 constructor sets mode 0 and its
        // parameters already have these types.
        OrderFactory orderFactory = (OrderFactory)this.key;
        WalletViewModel walletViewModel = (WalletViewModel)this.stateHolder;
        kotlin.jvm.functions.Function0 provider2 = (kotlin.jvm.functions.Function0)this.onClick;
        kotlin.jvm.functions.Function1 oneArgFunction = (kotlin.jvm.functions.Function1)this.selectionState;
        kotlin.jvm.functions.Function1 oneArgFunction2 = (kotlin.jvm.functions.Function1)this.extraState;
        kotlin.jvm.functions.Function1 oneArgFunction3 = (kotlin.jvm.functions.Function1)this.preferences;
        kotlin.jvm.functions.Function1 oneArgFunction4 = (kotlin.jvm.functions.Function1)this.context;
        a0.r_2 composer = (a0.r_2)object;
        int n = (Integer)object2;
        JsonUtils2.orderContent(orderFactory, walletViewModel, provider2, oneArgFunction, oneArgFunction2, oneArgFunction3, oneArgFunction4, composer, a0.y_2.s(385));
        return kotlin.Unit.INSTANCE;
    }
}
