/*
 * A Compose content callback that builds the callbacks for Screens.TokenScreen and then calls it.
 * Each callback is taken from composer.O() and rebuilt only when that returns the sentinel
 * a0.m_2.a or one of its inputs reports a change through f or h. Inputs that have not changed
 * therefore reuse the same callback objects from one call to the next.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final WalletViewModel client;
    public final String tag;
    public final a0.b0_2 walletState;
    public final CoroutineScope scope;
    public final a0.b0_2 balanceState;
    public final a0.b0_2 amountState;
    public final a0.g0_2 feeState;
    public final a0.b0_2 limitState;
    public final a0.b0_2 sessionState;
    public final a0.b0_2 errorState;
    public final a0.b0_2 retryState;

    public ScreenContentLambda(WalletViewModel client, String tag, a0.b0_2 walletState, CoroutineScope scope, a0.b0_2 balanceState, a0.b0_2 amountState, a0.g0_2 feeState, a0.b0_2 limitState, a0.b0_2 sessionState, a0.b0_2 errorState, a0.b0_2 retryState) {
        this.client = client;
        this.tag = tag;
        this.walletState = walletState;
        this.scope = scope;
        this.balanceState = balanceState;
        this.amountState = amountState;
        this.feeState = feeState;
        this.limitState = limitState;
        this.sessionState = sessionState;
        this.errorState = errorState;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        a0.r_2 composer = (a0.r_2) o;
        int intValue = (Integer) o1;
        // Only the low two bits of the Integer feed the R check; when it fails, the else branch
        // calls U and no callback is built.
        if (composer.R(intValue & 1, (intValue & 3) != 2)) {
            String tag = this.tag;
            String tagPrefix = ib.n_2.W0(':', tag, tag);
            Object o2 = composer.O();
            a0.X_2 empty = a0.m_2.a;
            // onSession depends on no input: once a StateLambda over sessionState is stored, it is
            // reused and never rebuilt for a different sessionState.
            if (o2 == empty) {
                o2 = new StateLambda(sessionState, 1);
                composer.l0(o2);
            }
            kotlin.jvm.functions.Function1 onSession = (kotlin.jvm.functions.Function1) o2;
            a0.b0_2 wallet = walletState;
            boolean walletChanged = composer.f(wallet);
            CoroutineScope scope = this.scope;
            // The single | rather than || makes every f and h call run each time, so the composer
            // sees the same calls in the same order whichever input changed.
            boolean scopeChanged = walletChanged | composer.h(scope);
            WalletViewModel client = this.client;
            boolean clientChanged = scopeChanged | composer.h(client);
            a0.b0_2 balance = balanceState;
            boolean launchInvalid = clientChanged | composer.f(balance);
            Object o3 = composer.O();
            if (launchInvalid || o3 == empty) {
                // The launcher is rebuilt when wallet, scope, client or balance reports a change,
                // and it captures errorState along with them.
                ScopeLambda launcher = new ScopeLambda(scope, wallet, client, errorState, balance, 3);
                composer.l0(launcher);
                o3 = launcher;
            }
            kotlin.jvm.functions.Function1 onLaunch = (kotlin.jvm.functions.Function1) (kotlin.reflect.KFunction) o3;
            boolean clientKeyChanged = composer.h(client);
            a0.b0_2 amount = this.amountState;
            boolean amountInvalid = clientKeyChanged | composer.f(amount);
            Object o4 = composer.O();
            // onAmount follows client and amount; onFee below follows fee and wallet.
            if (amountInvalid || o4 == empty) {
                o4 = new ViewModelLambda(client, amount, 1);
                composer.l0(o4);
            }
            kotlin.jvm.functions.Function0 onAmount = (kotlin.jvm.functions.Function0) o4;
            a0.g0_2 fee = this.feeState;
            boolean feeInvalid = composer.f(fee) | composer.f(wallet);
            Object o5 = composer.O();
            if (feeInvalid || o5 == empty) {
                o5 = new StatePairLambda(fee, wallet, 0);
                composer.l0(o5);
            }
            kotlin.jvm.functions.Function0 onFee = (kotlin.jvm.functions.Function0) o5;
            Object o6 = composer.O();
            // Like onSession, onRetry is built once and after that only reused.
            if (o6 == empty) {
                o6 = new StateLambda(retryState, 2);
                composer.l0(o6);
            }
            kotlin.jvm.functions.Function1 onRetry = (kotlin.jvm.functions.Function1) o6;
            a0.b0_2 limit = this.limitState;
            boolean limitChanged = composer.f(limit);
            Object o7 = composer.O();
            if (limitChanged || o7 == empty) {
                o7 = new StateLambda(limit, 3);
                composer.l0(o7);
            }
            kotlin.jvm.functions.Function1 onLimit = (kotlin.jvm.functions.Function1) o7;
            boolean walletKeyChanged = composer.f(wallet);
            Object o8 = composer.O();
            // The last callback, an I.t_2 over wallet, is rebuilt whenever wallet reports a
            // change.
            if (walletKeyChanged || o8 == empty) {
                o8 = new I.t_2(wallet, 22);
                composer.l0(o8);
            }
            // tagPrefix comes from tag through ib.n_2.W0, called with ':' and tag twice; the two
            // trailing ints are fixed.
            Screens.TokenScreen(client, tagPrefix, onSession, onLaunch, onAmount, onFee, onRetry, onLimit, (kotlin.jvm.functions.Function0) o8, composer, 1573248, 0);
        } else {
            composer.U();
        }
        return kotlin.Unit.INSTANCE;
    }
}
