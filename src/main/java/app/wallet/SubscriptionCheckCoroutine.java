/*
 * Coroutine body that runs once without suspending and checks four conditions in order:
 * visibleState is true; the AppState order is completed and labelled "Subscription active";
 * feedState holds a JSONObject; and that object's "feed" has "access" true. Only when all four
 * hold does it set visibleState to false and pass a LaunchAction2 of kind 1, built from the scope,
 * the delayer and both callbacks, to viewModel.runWhenReady for route. Any failed check leaves all
 * state untouched.
 */
package app.wallet;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.material.Delayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * While the visible flag is set, the subscription is active and the feed grants access,
 * clears the flag and hands the launch action to the view model for the route.
 */
public final class SubscriptionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;
    public final String route;
    public final MutableState visibleState;
    public final MutableState stateFlow;
    public final MutableState feedState;
    public final CoroutineScope scope;
    public final Delayer sheet;
    public final Function0 outerCallback;
    public final Function0 innerCallback;

    public SubscriptionCheckCoroutine(WalletViewModel walletViewModel, String str, MutableState mutableState,
                               MutableState mutableState2, MutableState mutableState3,
                               CoroutineScope coroutineScope, Delayer delayer,
                               Function0 provider2, Function0 provider22, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
        this.route = str;
        this.visibleState = mutableState;
        this.stateFlow = mutableState2;
        this.feedState = mutableState3;
        this.scope = coroutineScope;
        this.sheet = delayer;
        this.outerCallback = provider2;
        this.innerCallback = provider22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WalletViewModel walletViewModel = this.viewModel;
        String str = this.route;
        MutableState mutableState = this.visibleState;
        MutableState mutableState2 = this.stateFlow;
        MutableState mutableState3 = this.feedState;
        CoroutineScope coroutineScope = this.scope;
        Delayer delayer = this.sheet;
        Function0 provider2 = this.outerCallback;
        Function0 provider22 = this.innerCallback;
        return new SubscriptionCheckCoroutine(walletViewModel, str, mutableState, mutableState2, mutableState3, coroutineScope, delayer, provider2, provider22, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh instance and runs its body at once with Unit. Because the body
        // never suspends, invoke returns Unit rather than a suspension marker.
        SubscriptionCheckCoroutine subscriptionCheckCoroutine = (SubscriptionCheckCoroutine) create(
                (CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        subscriptionCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.visibleState;
        // visibleState must hold a non-null Boolean and stateFlow must hold an AppState; otherwise
        // the cast or the unboxing throws.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            State readableState = this.stateFlow;
            // && short-circuits, so the label is read only for a completed order. A null label
            // would make equals throw NullPointerException.
            if (((AppState) readableState.getValue()).order.getCompleted()
                    && ((AppState) readableState.getValue()).order.getLabel().equals("Subscription active")) {
                JSONObject jSONObject = (JSONObject) this.feedState.getValue();
                if (jSONObject != null) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("feed");
                    // optJSONObject gives null when "feed" is missing or is not an object, and
                    // optBoolean gives false when "access" is missing. So a feed such as
                    // {"feed":{}} does nothing.
                    if (optJSONObject != null && optJSONObject.optBoolean("access")) {
                        // Clearing the flag before the hand-off means a later run of this
                        // coroutine stops at the first check instead of passing the action a
                        // second time.
                        mutableState.setValue(Boolean.FALSE);
                        LaunchAction2 launchAction2 = new LaunchAction2(
                                this.scope, this.sheet, this.outerCallback, this.innerCallback, 1);
                        this.viewModel.runWhenReady(this.route, launchAction2);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
