/*
 * No-argument action that boxes its stored int index, passes it to the one-argument callback and
 * returns Unit.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback with the stored index.
 */
public final class IndexedCallbackAction implements Function0 {
    public final int index;
    public final Function1 callback;

    public IndexedCallbackAction(int i, Function1 oneArgFunction) {
        this.callback = oneArgFunction;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Integer.valueOf is needed because Function1 takes an Object. For example, index 3
        // reaches the callback as Integer 3.
        Integer num = Integer.valueOf(this.index);
        this.callback.invoke(num);
        return Unit.INSTANCE;
    }
}
