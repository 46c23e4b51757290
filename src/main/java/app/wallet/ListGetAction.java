/*
 * Index callback that reads an element of list and always returns null; every kind runs the same
 * lookup.
 */
package app.wallet;

import java.util.ArrayList;

public final class ListGetAction implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public final ArrayList list;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The element is discarded, so the only observable effect is the
                // IndexOutOfBoundsException that get throws for an index below 0 or at or past
                // size(). A non-Number argument fails the cast first.
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                break;
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                break;
            }
            case 2: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                break;
            }
            default: {
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                break;
            }
        }
        return null;
    }

    public ListGetAction(int i2, ArrayList arrayList) {
        this.kind = i2;
        this.list = arrayList;
    }
}
