package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears the loading flag.
 */
public final class LoadingResetJob extends K9.i implements S9.p_2 {

    public final a0.b0_2 loading;

    public LoadingResetJob(a0.b0_2 loading, I9.d_2 completion) {
        super(2, completion);
        this.loading = loading;
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 completion) {
        return new LoadingResetJob(this.loading, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadingResetJob job = (LoadingResetJob) create((CoroutineScope) obj, (I9.d_2) obj2);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(obj);
        // Writes FALSE unconditionally, even if loading is already false.
        this.loading.setValue(Boolean.FALSE);
        return D9.C_2.a;
    }
}
