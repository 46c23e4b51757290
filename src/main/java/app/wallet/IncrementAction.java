/*
 * Updates one a0.g0_2 value when invoked. Kinds 3 and 4 call ScreenComposablesKt.resetCounter with
 * 3. Kinds 0, 1, 2, 5 and every other value pass g() plus one to i().
 */
package app.wallet;

public final class IncrementAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final a0.g0_2 state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                a0.g0_2 counter = this.state;
                // Writes back what g() returns at this moment plus one, so a value of 4 is passed
                // on as 5.
                counter.i(counter.g() + 1);
                break;
            }
            case 1: {
                a0.g0_2 counter = this.state;
                counter.i(counter.g() + 1);
                break;
            }
            case 2: {
                a0.g0_2 counter = this.state;
                counter.i(counter.g() + 1);
                break;
            }
            case 3:
                // Kinds 3 and 4 do the same thing, and neither adds one.
                ScreenComposablesKt.resetCounter(this.state, 3);
                break;
            case 4:
                ScreenComposablesKt.resetCounter(this.state, 3);
                break;
            case 5: {
                a0.g0_2 counter = this.state;
                counter.i(counter.g() + 1);
                break;
            }
            default: {
                a0.g0_2 counter = this.state;
                counter.i(counter.g() + 1);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public IncrementAction(a0.g0_2 state, int i2) {
        this.kind = i2;
        this.state = state;
    }
}
