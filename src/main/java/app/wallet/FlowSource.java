package app.wallet;

import app.dispatch.ListItem;
import app.dispatch.Repository;

import java.util.List;

public final class FlowSource implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Repository store;

    public FlowSource(Repository brokerStore, int kind) {
        this.kind = kind;
        this.store = brokerStore;
    }

    @Override
    public final Object invoke() {
        // All three kinds compute the same value. Each returns the position of the item
        // lastOrNull picks from the snapshot (the last visible item), or 0 when there is none.
        switch (this.kind) {
            case 0: {
                ListItem item = (ListItem) kotlin.collections.CollectionsKt.lastOrNull((List) this.store.snapshot().items);
                return item != null ? item.position : 0;
            }
            case 1: {
                ListItem item = (ListItem) kotlin.collections.CollectionsKt.lastOrNull((List) this.store.snapshot().items);
                return item != null ? item.position : 0;
            }
            default: {
                ListItem item = (ListItem) kotlin.collections.CollectionsKt.lastOrNull((List) this.store.snapshot().items);
                return item != null ? item.position : 0;
            }
        }
    }
}
