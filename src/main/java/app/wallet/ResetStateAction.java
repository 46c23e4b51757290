/*
 * Runs ScreenComposablesKt.resetCounter on scope with 3 and then sets state to null; each kind
 * does these two steps in the same order.
 */
package app.wallet;

public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final a0.g0_2 scope;
    public final a0.b0_2 state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScreenComposablesKt.resetCounter(this.scope, 3);
                // This runs after the reset, so if resetCounter throws, state keeps its old value.
                this.state.setValue(null);
                break;
            default:
                ScreenComposablesKt.resetCounter(this.scope, 3);
                this.state.setValue(null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ResetStateAction(a0.g0_2 scope, a0.b0_2 state, int i2) {
        this.kind = i2;
        this.scope = scope;
        this.state = state;
    }
}
