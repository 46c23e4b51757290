/*
 * Maps an index to a value. The argument is taken as a number, the element at that position in
 * list is fetched, and mapper turns that element into the result.
 */
package app.wallet;

import java.util.ArrayList;
import java.util.List;

public final class IndexedListMapper implements kotlin.jvm.functions.Function1 {

    /**
     * kind decides the casts. Kind 2 treats mapper as an ItemKey and the rest treat it as
     * FunctionDispatchLambda. Only the default case requires list to be an ArrayList. A mismatch
     * throws ClassCastException.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 mapper;

    public final Object list;

    public IndexedListMapper(int i2, kotlin.jvm.functions.Function1 mapper, List list) {
        this.kind = i2;
        this.mapper = mapper;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // intValue truncates, so 2.9 becomes index 2. An index below 0, or at or past the
                // list size, makes get throw IndexOutOfBoundsException.
                int intValue = ((Number) obj).intValue();
                return ((FunctionDispatchLambda) this.mapper).invoke(((List) this.list).get(intValue));
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                return ((FunctionDispatchLambda) this.mapper).invoke(((List) this.list).get(intValue));
            }
            case 2: {
                int intValue = ((Number) obj).intValue();
                return ((ItemKey) this.mapper).invoke(((List) this.list).get(intValue));
            }
            case 3: {
                int intValue = ((Number) obj).intValue();
                return ((FunctionDispatchLambda) this.mapper).invoke(((List) this.list).get(intValue));
            }
            default: {
                int intValue = ((Number) obj).intValue();
                return ((FunctionDispatchLambda) this.mapper).invoke(((ArrayList) this.list).get(intValue));
            }
        }
    }
}
