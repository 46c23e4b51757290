/*
 * No-argument action whose effect is fixed at construction by kind. The same class is used with a
 * visible state that holds either a Boolean or a Function1, so what that state must contain
 * depends on the chosen kind.
 */
package app.wallet;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Updates the side and visibility states depending on kind; some kinds read the callback
 * held by the second state at call time and invoke it with null.
 */
public final class SideStateResetAction implements Function0 {
    public final int kind;
    public final MutableState side;
    public final MutableState visible;

    public SideStateResetAction(MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.side = mutableState;
        this.visible = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 5 and 6 clear side, then call visible's Function1 with null. Kind 2 sets
        // visible to false and clears side. Kinds 3 and 4 set side to "buy" or "sell" and visible
        // to true. Kind 7 sets both to null. Kind 8 clears side and sets visible to true. Any
        // other kind sets "latest" and calls ScreenComposablesKt.setVisibleState(visible, false).
        switch (kind) {
            case 0:
            {
                // For this kind, visible must hold a Function1 at call time. A Boolean there makes
                // the cast throw ClassCastException, and a null value makes the invoke throw
                // NullPointerException.
                this.side.setValue(null);
                ((Function1) this.visible.getValue()).invoke(null);
                return Unit.INSTANCE;
            }
            case 1:
            {
                this.side.setValue(null);
                ((Function1) this.visible.getValue()).invoke(null);
                return Unit.INSTANCE;
            }
            case 2:
            {
                this.visible.setValue(Boolean.FALSE);
                this.side.setValue(null);
                return Unit.INSTANCE;
            }
            case 3:
            {
                this.side.setValue("buy");
                Boolean bool = Boolean.TRUE;
                this.visible.setValue(bool);
                return Unit.INSTANCE;
            }
            case 4:
            {
                this.side.setValue("sell");
                Boolean bool = Boolean.TRUE;
                this.visible.setValue(bool);
                return Unit.INSTANCE;
            }
            case 5:
            {
                this.side.setValue(null);
                ((Function1) this.visible.getValue()).invoke(null);
                return Unit.INSTANCE;
            }
            case 6:
            {
                this.side.setValue(null);
                ((Function1) this.visible.getValue()).invoke(null);
                return Unit.INSTANCE;
            }
            case 7:
            this.side.setValue(null);
            this.visible.setValue(null);
            return Unit.INSTANCE;
            case 8:
            {
                this.side.setValue(null);
                Boolean bool = Boolean.TRUE;
                this.visible.setValue(bool);
                return Unit.INSTANCE;
            }
            default:
            this.side.setValue("latest");
            ScreenComposablesKt.setVisibleState(this.visible, false);
            return Unit.INSTANCE;
        }
    }
}
