/*
 * Stores the fixed string value into state when invoked; every kind makes the same setValue call.
 */
package app.wallet;

import androidx.compose.runtime.MutableState;

public final class StringSetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final String value;
    public final MutableState state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String str = this.value;
                this.state.setValue(str);
                break;
            }
            case 1: {
                String str2 = this.value;
                this.state.setValue(str2);
                break;
            }
            case 2: {
                String str3 = this.value;
                this.state.setValue(str3);
                break;
            }
            default: {
                String str4 = this.value;
                this.state.setValue(str4);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * value is captured once, so every call writes the same string. A later call writes it again
     * even after state has been changed elsewhere.
     */
    public StringSetAction(String str, MutableState state, int i2) {
        this.kind = i2;
        this.value = str;
        this.state = state;
    }
}
