/*
 * Undoes one piece of state per call, in a fixed order. It clears the value in first, then the
 * value in second, then the count in flags. Only when all three are already empty does it set
 * market to "Markets".
 */
package app.wallet;

public final class ClearFieldsAction implements kotlin.jvm.functions.Function0 {
    public final a0.b0_2 first;
    public final a0.b0_2 second;
    public final a0.g0_2 flags;
    public final a0.b0_2 market;

    @Override
    public final Object invoke() {
        a0.b0_2 firstState = this.first;
        // Only one branch runs per call. With both first and second set, the first call clears
        // first and a second call is needed to clear second.
        if (firstState.getValue() != null) {
            firstState.setValue(null);
        } else {
            a0.b0_2 secondState = this.second;
            if (secondState.getValue() != null) {
                secondState.setValue(null);
            } else {
                a0.g0_2 counter = this.flags;
                if (counter.g() != 0) {
                    ScreenComposablesKt.resetCounter(counter, 0);
                } else {
                    this.market.setValue("Markets");
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ClearFieldsAction(a0.b0_2 first, a0.b0_2 second, a0.g0_2 flags, a0.b0_2 market) {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.market = market;
    }
}
