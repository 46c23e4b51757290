/*
 * A two-argument callback that, given a composer and an Integer, calls Shared.ItemList again with
 * the items, handler, enabled flag and count captured at construction.
 */
package app.wallet;

import java.util.List;

public final class ItemListLambda implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function1 onItem;
    public final boolean enabled;
    public final int flags;
    public final int count;

    public ItemListLambda(List items, kotlin.jvm.functions.Function1 onItem, boolean enabled, int flags, int count) {
        this.items = items;
        this.onItem = onItem;
        this.enabled = enabled;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        a0.r_2 composer = (a0.r_2) o;
        ((Integer) o1).getClass();
        // flags gets its lowest bit set before going through a0.y_2.s.
        int changed = a0.y_2.s(flags | 1);
        Shared.ItemList(items, this.onItem, enabled, composer, changed, count);
        return kotlin.Unit.INSTANCE;
    }
}
