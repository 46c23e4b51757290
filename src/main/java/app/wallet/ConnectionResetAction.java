/*
 * Zero-argument callback that selects a stored index on an int state holder through
 * ColorTokens.selectIndex, then sets two other states to null and returns Unit.
 */
package app.wallet;

public final class ConnectionResetAction implements kotlin.jvm.functions.Function0 {

    public final int index;
    public final a0.g0_2 stateHolder;
    public final a0.b0_2 valueState;
    public final a0.b0_2 errorState;

    /**
     * Argument order differs from field order: the value state comes second, the error state third
     * and the int state last.
     */
    public ConnectionResetAction(int n, a0.b0_2 mutableState, a0.b0_2 mutableState2, a0.g0_2 mutableIntState) {
        this.index = n;
        this.stateHolder = mutableIntState;
        this.valueState = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        ColorTokens.selectIndex(this.stateHolder, this.index);
        // Both states are cleared after the index is chosen, so after each call both hold null
        // whatever they held before.
        this.valueState.setValue(null);
        this.errorState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
