package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reloads tokens for the captured source and region.
 */
public final class TokensRefreshJob extends K9.i implements S9.p_2 {

    public final WalletViewModel client;

    public final String source;
    public final String region;

    public TokensRefreshJob(WalletViewModel walletViewModel, String str, String str2, I9.d_2 completion) {
        super(2, completion);
        this.client = walletViewModel;
        this.source = str;
        this.region = str2;
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 completion) {
        // Each start gets a fresh instance so that concurrent runs do not share state.
        return new TokensRefreshJob(this.client, this.source, this.region, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TokensRefreshJob job = (TokensRefreshJob) create((CoroutineScope) obj, (I9.d_2) obj2);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so a failed resume never reaches
        // loadTokens.
        U9.a_2.N(obj);
        // The "tokens" key and the 56 flag value are fixed here and never come from the caller.
        WalletViewModel.loadTokens(this.client, this.source, this.region, "tokens", 56);
        return D9.C_2.a;
    }
}
