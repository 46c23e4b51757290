package app.wallet;

/**
 * Single-argument coroutine whose body does nothing but return Unit.
 */
public final class StubJob extends K9.i implements S9.l_2 {
    public StubJob(int i2, I9.d_2 completion) {
        super(i2, completion);
    }

    @Override
    public final I9.d_2 create(I9.d_2 completion) {
        // Arity is always fixed at 1.
        return new StubJob(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        StubJob job = (StubJob) create((I9.d_2) obj);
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
