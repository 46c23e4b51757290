/*
 * Zero-argument callback that calls r0.i.a on its stored holder and returns Unit. Mode 0, mode 1
 * and every other mode run that same call, so the mode does not change the outcome.
 */
package app.wallet;

public final class StateResetAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final r0.i stateHolder;

    public StateResetAction(r0.i stateHolder, int n) {
        this.mode = n;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                r0.i.a(this.stateHolder);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                r0.i.a(this.stateHolder);
                return kotlin.Unit.INSTANCE;
            }
            case 0: 
        }
        r0.i.a(this.stateHolder);
        return kotlin.Unit.INSTANCE;
    }
}
