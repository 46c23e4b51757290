/*
 * Resets a group of UI states when invoked. The captured text always goes into textState first,
 * and kind decides how the sort and filter states are reset.
 */
package app.wallet;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFilterAction implements Function0 {
    public final int kind;
    public final String text;
    public final MutableState textState;
    public final MutableState sortState;
    public final MutableState filterState;

    public ResetFilterAction(String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.text = str;
        this.textState = mutableState;
        this.sortState = mutableState2;
        this.filterState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.textState.setValue(this.text);
                // Kind 0 clears both the sort and the filter to empty strings.
                this.sortState.setValue("");
                this.filterState.setValue("");
                break;
            default:
                this.textState.setValue(this.text);
                // Other kinds restore the sort to "Latest" and set the filter through
                // StateSetters.setFlag to false rather than to a string.
                this.sortState.setValue("Latest");
                StateSetters.setFlag(this.filterState, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
