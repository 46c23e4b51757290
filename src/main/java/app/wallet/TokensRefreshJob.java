/*
 * Coroutine body that calls the static WalletViewModel.loadTokens with the stored view model,
 * source, region, the string "tokens" and 56. invoke makes a fresh copy through create and runs it
 * at once with Unit.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class TokensRefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final WalletViewModel client;

    public final String source;
    public final String region;

    public TokensRefreshJob(WalletViewModel walletViewModel, String str, String str2, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.client = walletViewModel;
        this.source = str;
        this.region = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // The copy keeps client, source and region; the scope argument is not stored.
        return new TokensRefreshJob(this.client, this.source, this.region, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TokensRefreshJob job = (TokensRefreshJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, so loadTokens is not called in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // RefreshAction2 passes its own third string and 48, whereas this passes the fixed
        // "tokens" and 56.
        WalletViewModel.loadTokens(this.client, this.source, this.region, "tokens", 56);
        return kotlin.Unit.INSTANCE;
    }
}
