/*
 * Applies one fixed change to a single state holder, chosen by kind. The change is a fixed string,
 * a flag set, cleared or flipped, an empty tier appended to a list, or null. Any exception raised
 * inside reaches the caller unchanged.
 */
package app.wallet;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StateUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final a0.b0_2 state;

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    // Kinds 0 and 1 store a fixed string, "Wallet" or "Groups".
                    this.state.setValue("Wallet");
                    break;
                }
                case 1: {
                    this.state.setValue("Groups");
                    break;
                }
                case 2: {
                    // Kinds 2 and 4 go through SignalComposablesKt.setFlag with true and false.
                    // Kind 9 and the default store TRUE directly, and kinds 6 and 10 store FALSE.
                    SignalComposablesKt.setFlag(this.state, true);
                    break;
                }
                case 3: {
                    a0.b0_2 flag = this.state;
                    // Kinds 3 and 8 flip the stored Boolean, so true becomes false and false
                    // becomes true. The value must be a Boolean; a null value fails on unboxing
                    // with a NullPointerException.
                    flag.setValue((Object)(!(Boolean)flag.getValue()));
                    break;
                }
                case 4: {
                    SignalComposablesKt.setFlag(this.state, false);
                    break;
                }
                case 5: {
                    a0.b0_2 tiers = this.state;
                    // The stored value must be a List. CollectionsKt.plus returns a new list with
                    // the tier added at the end, so the state gets a new list object and the old
                    // one is left alone. The new tier has label and minimum set to "", discountBps
                    // 0 and an empty feeds array.
                    tiers.setValue((Object)kotlin.collections.CollectionsKt.plus((List)tiers.getValue(), (Object)new JSONObject().put("label", (Object)"").put("minimum", (Object)"").put("discountBps", 0).put("feeds", (Object)new JSONArray())));
                    break;
                }
                case 6: {
                    this.state.setValue((Object)Boolean.FALSE);
                    break;
                }
                case 7: {
                    // Kind 7 clears the state to null.
                    this.state.setValue(null);
                    break;
                }
                case 8: {
                    a0.b0_2 flag = this.state;
                    flag.setValue((Object)(!(Boolean)flag.getValue()));
                    break;
                }
                case 9: {
                    this.state.setValue((Object)Boolean.TRUE);
                    break;
                }
                case 10: {
                    this.state.setValue((Object)Boolean.FALSE);
                    break;
                }
                default: {
                    this.state.setValue((Object)Boolean.TRUE);
                }
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // JSONObject.put declares a checked JSONException; pass it on unchecked
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown is rethrown as it is, checked or not. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /** The form Kotlin callers use, with the state as a plain MutableState. */
    public StateUpdateAction(androidx.compose.runtime.MutableState state, int i2) {
        // state must in fact be an a0.b0_2, or the cast throws ClassCastException.
        this((a0.b0_2) state, i2);
    }

    public StateUpdateAction(a0.b0_2 state, int i2) {
        this.kind = i2;
        this.state = state;
    }
}
