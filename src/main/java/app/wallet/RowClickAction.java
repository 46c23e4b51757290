/*
 * Two-argument composable lambda that redraws HomeScreens.BottomNavBar with the captured row and
 * action, taking the Composer from its first argument.
 */
package app.wallet;

import app.runtime.Changed;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restartable call of the bottom navigation bar.
 */
public final class RowClickAction implements Function2 {
    public final int row;
    public final Function1 action;

    public RowClickAction(int i, int i2, Function1 oneArgFunction) {
        this.row = i;
        this.action = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed are always Changed.updateChangedFlags(1). The caller's second argument
        // is unboxed and dropped, and the constructor's second int is not kept.
        HomeScreens.BottomNavBar(this.row,
                Changed.updateChangedFlags(1), this.action, composer);
        return Unit.INSTANCE;
    }
}
