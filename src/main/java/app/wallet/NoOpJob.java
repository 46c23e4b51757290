package app.wallet;

/**
 * Coroutine whose body only checks the resumed result and then returns Unit.
 */
public final class NoOpJob extends K9.i implements S9.p_2 {
    public NoOpJob(int i2, I9.d_2 completion) {
        super(i2, completion);
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 completion) {
        // Arity is always 2 here, regardless of the value given to the constructor.
        return new NoOpJob(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoOpJob job = (NoOpJob) create((D9.C_2) obj, (I9.d_2) obj2);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(obj);
        return D9.C_2.a;
    }
}
