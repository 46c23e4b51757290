package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears the controller's busy flag.
 */
public final class SetFlagJob extends K9.i implements S9.p_2 {

    public final WalletViewModel controller;

    public SetFlagJob(WalletViewModel walletViewModel, I9.d_2 completion) {
        super(2, completion);
        this.controller = walletViewModel;
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 completion) {
        return new SetFlagJob(this.controller, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagJob job = (SetFlagJob) create((CoroutineScope) obj, (I9.d_2) obj2);
        D9.C_2 unit = D9.C_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(obj);
        // Runs in a coroutine, so the flag is cleared after the launching code has continued.
        this.controller.setBusy(false);
        return D9.C_2.a;
    }
}
