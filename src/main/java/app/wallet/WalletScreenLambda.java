/*
 * Defers a call to JsonUtils2.walletScreenContent for a layout scope. The constructor captures
 * every value the screen needs, and invoke passes all of them on, in field order, followed by the
 * layout scope, the composer and the caller's int. The class calls nothing on the captured objects
 * itself. States, lists and services are shared by reference with whoever built the lambda, while
 * the booleans are fixed copies.
 */
package app.wallet;

import android.content.SharedPreferences;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class WalletScreenLambda implements kotlin.jvm.functions.Function3 {
    /**
     * enabled, showEmpty and isLoading are plain booleans copied at construction. Changing them
     * requires building a new lambda, unlike the state objects, which are held by reference.
     */
    public final boolean enabled;
    public final ProviderTarget session;
    public final a0.b0_2 filterState;
    public final a0.b0_2 sortState;
    public final a0.b0_2 searchState;
    public final OrderFactory orderFactory;
    /**
     * dispatcher, scope and delayer are only passed along; this class never uses them directly.
     */
    public final r0.i dispatcher;
    public final CoroutineScope scope;
    public final W.D2_2 delayer;
    public final kotlin.jvm.functions.Function0 placeholderProvider;
    /**
     * balanceState is the only field typed as androidx's read-only State, and neither constructor
     * casts it.
     */
    public final androidx.compose.runtime.State balanceState;
    public final a0.b0_2 loadingState;
    public final a0.b0_2 refreshingState;
    public final boolean showEmpty;
    public final SharedPreferences preferences;
    public final a0.b0_2 selectedState;
    /**
     * pageIndex, countState and leverageState are the three a0.g0_2 holders; every other state
     * field is an a0.b0_2.
     */
    public final a0.g0_2 pageIndex;
    public final a0.b0_2 pageState;
    public final a0.g0_2 countState;
    public final a0.b0_2 tabState;
    public final WalletViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onRefresh;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final boolean isLoading;
    public final PerpEstimate estimate;
    public final a0.b0_2 amountState;
    public final a0.b0_2 feeState;
    public final a0.b0_2 limitState;
    public final a0.g0_2 leverageState;
    public final a0.b0_2 marginState;
    public final a0.b0_2 priceState;
    /**
     * positions and history are stored as the given list references, not copies, so changes made
     * to those lists before invoke are seen by walletScreenContent.
     */
    public final List positions;
    public final List history;
    public final a0.b0_2 sizeState;
    public final a0.b0_2 tpState;
    public final a0.b0_2 slState;
    public final a0.b0_2 triggerState;
    public final a0.b0_2 typeState;
    public final a0.b0_2 sideState;
    public final a0.b0_2 quantityState;
    public final a0.b0_2 notionalState;
    public final a0.b0_2 marketState;
    public final a0.b0_2 oracleState;
    public final a0.b0_2 indexState;
    public final a0.b0_2 navState;

    /**
     * The 46 parameters map one to one onto the fields in declaration order. Because most of them
     * share a type, a transposed pair of states compiles and silently swaps roles in
     * walletScreenContent.
     */
    public WalletScreenLambda(boolean bl, ProviderTarget providerTarget, a0.b0_2 mutableState, a0.b0_2 mutableState2, a0.b0_2 mutableState3, OrderFactory orderFactory, r0.i dispatcher, CoroutineScope coroutineScope, W.D2_2 delayer, kotlin.jvm.functions.Function0 provider2, androidx.compose.runtime.State readableState, a0.b0_2 mutableState4, a0.b0_2 mutableState5, boolean bl2, SharedPreferences sharedPreferences, a0.b0_2 mutableState6, a0.g0_2 mutableIntState, a0.b0_2 mutableState7, a0.g0_2 mutableIntState2, a0.b0_2 mutableState8, WalletViewModel walletViewModel, kotlin.jvm.functions.Function1 oneArgFunction, kotlin.jvm.functions.Function1 oneArgFunction2, kotlin.jvm.functions.Function1 oneArgFunction3, boolean bl3, PerpEstimate perpEstimate, a0.b0_2 mutableState9, a0.b0_2 mutableState10, a0.b0_2 mutableState11, a0.g0_2 mutableIntState3, a0.b0_2 mutableState12, a0.b0_2 mutableState13, List list, List list2, a0.b0_2 mutableState14, a0.b0_2 mutableState15, a0.b0_2 mutableState16, a0.b0_2 mutableState17, a0.b0_2 mutableState18, a0.b0_2 mutableState19, a0.b0_2 mutableState20, a0.b0_2 mutableState21, a0.b0_2 mutableState22, a0.b0_2 mutableState23, a0.b0_2 mutableState24, a0.b0_2 mutableState25) {
        this.enabled = bl;
        this.session = providerTarget;
        this.filterState = mutableState;
        this.sortState = mutableState2;
        this.searchState = mutableState3;
        this.orderFactory = orderFactory;
        this.dispatcher = dispatcher;
        this.scope = coroutineScope;
        this.delayer = delayer;
        this.placeholderProvider = provider2;
        this.balanceState = readableState;
        this.loadingState = mutableState4;
        this.refreshingState = mutableState5;
        this.showEmpty = bl2;
        this.preferences = sharedPreferences;
        this.selectedState = mutableState6;
        this.pageIndex = mutableIntState;
        this.pageState = mutableState7;
        this.countState = mutableIntState2;
        this.tabState = mutableState8;
        this.viewModel = walletViewModel;
        this.onSelect = oneArgFunction;
        this.onRefresh = oneArgFunction2;
        this.onDismiss = oneArgFunction3;
        this.isLoading = bl3;
        this.estimate = perpEstimate;
        this.amountState = mutableState9;
        this.feeState = mutableState10;
        this.limitState = mutableState11;
        this.leverageState = mutableIntState3;
        this.marginState = mutableState12;
        this.priceState = mutableState13;
        this.positions = list;
        this.history = list2;
        this.sizeState = mutableState14;
        this.tpState = mutableState15;
        this.slState = mutableState16;
        this.triggerState = mutableState17;
        this.typeState = mutableState18;
        this.sideState = mutableState19;
        this.quantityState = mutableState20;
        this.notionalState = mutableState21;
        this.marketState = mutableState22;
        this.oracleState = mutableState23;
        this.indexState = mutableState24;
        this.navState = mutableState25;
    }

    /** The same with the states under androidx's types, as WalletSheet holds them (the same objects). */
    public WalletScreenLambda(boolean bl, ProviderTarget providerTarget, androidx.compose.runtime.MutableState s1, androidx.compose.runtime.MutableState s2, androidx.compose.runtime.MutableState s3, OrderFactory orderFactory, r0.i dispatcher, CoroutineScope coroutineScope, W.D2_2 delayer, kotlin.jvm.functions.Function0 provider2, androidx.compose.runtime.State readableState, androidx.compose.runtime.MutableState s4, androidx.compose.runtime.MutableState s5, boolean bl2, SharedPreferences sharedPreferences, androidx.compose.runtime.MutableState s6, androidx.compose.runtime.MutableIntState i1, androidx.compose.runtime.MutableState s7, androidx.compose.runtime.MutableIntState i2, androidx.compose.runtime.MutableState s8, WalletViewModel walletViewModel, kotlin.jvm.functions.Function1 f1, kotlin.jvm.functions.Function1 f2, kotlin.jvm.functions.Function1 f3, boolean bl3, PerpEstimate perpEstimate, androidx.compose.runtime.MutableState s9, androidx.compose.runtime.MutableState s10, androidx.compose.runtime.MutableState s11, androidx.compose.runtime.MutableIntState i3, androidx.compose.runtime.MutableState s12, androidx.compose.runtime.MutableState s13, List list, List list2, androidx.compose.runtime.MutableState s14, androidx.compose.runtime.MutableState s15, androidx.compose.runtime.MutableState s16, androidx.compose.runtime.MutableState s17, androidx.compose.runtime.MutableState s18, androidx.compose.runtime.MutableState s19, androidx.compose.runtime.MutableState s20, androidx.compose.runtime.MutableState s21, androidx.compose.runtime.MutableState s22, androidx.compose.runtime.MutableState s23, androidx.compose.runtime.MutableState s24, androidx.compose.runtime.MutableState s25) {
        // Each androidx-typed state is cast to the a0 type the primary constructor expects, and
        // the cast throws ClassCastException before any field is set if an object is not of that
        // type. readableState, the lists, the booleans and the rest pass through uncast.
        this(bl, providerTarget, (a0.b0_2)s1, (a0.b0_2)s2, (a0.b0_2)s3, orderFactory, dispatcher, coroutineScope, delayer, provider2, readableState, (a0.b0_2)s4, (a0.b0_2)s5, bl2, sharedPreferences, (a0.b0_2)s6, (a0.g0_2)i1, (a0.b0_2)s7, (a0.g0_2)i2, (a0.b0_2)s8, walletViewModel, f1, f2, f3, bl3, perpEstimate, (a0.b0_2)s9, (a0.b0_2)s10, (a0.b0_2)s11, (a0.g0_2)i3, (a0.b0_2)s12, (a0.b0_2)s13, list, list2, (a0.b0_2)s14, (a0.b0_2)s15, (a0.b0_2)s16, (a0.b0_2)s17, (a0.b0_2)s18, (a0.b0_2)s19, (a0.b0_2)s20, (a0.b0_2)s21, (a0.b0_2)s22, (a0.b0_2)s23, (a0.b0_2)s24, (a0.b0_2)s25);
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The arguments must be an androidx.compose.foundation.layout.c_2, an a0.r_2 and a
        // non-null Integer, or the casts or the unboxing throw.
        androidx.compose.foundation.layout.c_2 layoutScope = (androidx.compose.foundation.layout.c_2)object;
        a0.r_2 composer = (a0.r_2)object2;
        int n = (Integer)object3;
        // Unlike the other forwarding lambdas here, the caller's int is passed as is, with no
        // a0.y_2.s step, after the 46 captured values, the layout scope and the composer.
        JsonUtils2.walletScreenContent(this.enabled, this.session, this.filterState, this.sortState, this.searchState, this.orderFactory, this.dispatcher, this.scope, this.delayer, this.placeholderProvider, this.balanceState, this.loadingState, this.refreshingState, this.showEmpty, this.preferences, this.selectedState, this.pageIndex, this.pageState, this.countState, this.tabState, this.viewModel, this.onSelect, this.onRefresh, this.onDismiss, this.isLoading, this.estimate, this.amountState, this.feeState, this.limitState, this.leverageState, this.marginState, this.priceState, this.positions, this.history, this.sizeState, this.tpState, this.slState, this.triggerState, this.typeState, this.sideState, this.quantityState, this.notionalState, this.marketState, this.oracleState, this.indexState, this.navState, layoutScope, composer, n);
        return kotlin.Unit.INSTANCE;
    }
}
