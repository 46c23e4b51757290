package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * When the string state is non-null at run time, calls r0.o_2.b on owner once.
 */
public final class ValueWatcherJob extends K9.i implements S9.p_2 {
    public final r0.o_2 owner;
    public final a0.b0_2 stateFlow;

    public ValueWatcherJob(r0.o_2 owner, a0.b0_2 stateFlow, I9.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.stateFlow = stateFlow;
    }

    @Override
    public final I9.d_2 create(Object o1, I9.d_2 completion) {
        return new ValueWatcherJob(owner, stateFlow, completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ValueWatcherJob job = (ValueWatcherJob) create((CoroutineScope) o1, (I9.d_2) o2);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(o1);
        // A null value means there is nothing to act on, so the call is skipped.
        if ((String) stateFlow.getValue() != null) {
            r0.o_2.b(owner);
        }
        return D9.C_2.a;
    }
}
