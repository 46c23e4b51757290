/*
 * Coroutine body that, when run, calls the static WalletViewModel.requestList for this view model
 * with "swipe", a relative path that asks for tokens sorted by cap with a limit of 24, "tokens",
 * and the int 56.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Requests the "swipe" token list from the view model.
 */
public final class SwipeTokensLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel viewModel;

    public SwipeTokensLoader(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SwipeTokensLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SwipeTokensLoader swipeTokensLoader = (SwipeTokensLoader) create(
                (CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        swipeTokensLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any request is made.
        ResultKt.throwOnFailure(obj);
        WalletViewModel.requestList(this.viewModel, "swipe",
                "/api/nadfun/tokens?sort=cap&limit=24", "tokens", 56);
        return Unit.INSTANCE;
    }
}
