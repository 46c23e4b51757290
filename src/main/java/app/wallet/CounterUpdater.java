package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine step that tells the owner whether the counter is above zero. Zero and negative values
 * both report false.
 */
public final class CounterUpdater extends K9.i implements S9.p_2 {
    public final WalletViewModel owner;
    public final a0.g0_2 counter;

    public CounterUpdater(WalletViewModel owner, a0.g0_2 counter, I9.d_2 completion) {
        this.owner = owner;
        this.counter = counter;
        super(2, completion);
    }

    @Override
    public final I9.d_2 create(Object o, I9.d_2 completion) {
        return new CounterUpdater(this.owner, this.counter, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((CounterUpdater) create((CoroutineScope) o, (I9.d_2) o1))
                .invokeSuspend(D9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(obj);
        boolean positive = this.counter.g() > 0;
        this.owner.setCountPositive(positive);
        return D9.C_2.a;
    }
}
