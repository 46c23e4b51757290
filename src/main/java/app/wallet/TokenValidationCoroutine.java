/*
 * Coroutine body that asks the view model to refresh, passing false, whenever token contains a
 * non-whitespace character. It never suspends, so each launch checks the token once and refreshes
 * at most once.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class TokenValidationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String token;
    public final WalletViewModel repo;

    public TokenValidationCoroutine(kotlin.coroutines.Continuation completion, String token, WalletViewModel walletViewModel) {
        super(2, completion);
        this.token = token;
        this.repo = walletViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Keeps the same token and view model, so a relaunch checks the value captured at
        // construction.
        return new TokenValidationCoroutine(completion, token, this.repo);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TokenValidationCoroutine) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Empty or whitespace-only tokens such as "" or "  " skip the refresh.
        if (!kotlin.text.StringsKt.isBlank(token)) {
            this.repo.refresh(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
