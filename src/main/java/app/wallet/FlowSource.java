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
        // elementOrNull picks from the snapshot, or 0 when it returns null.
        switch (this.kind) {
            case 0: {
                ListItem item = (ListItem) collections.ModuleRegistry.elementOrNull((List) this.store.snapshot().items);
                return item != null ? item.position : 0;
            }
            case 1: {
                ListItem item = (ListItem) collections.ModuleRegistry.elementOrNull((List) this.store.snapshot().items);
                return item != null ? item.position : 0;
            }
            default: {
                ListItem item = (ListItem) collections.ModuleRegistry.elementOrNull((List) this.store.snapshot().items);
                return item != null ? item.position : 0;
            }
        }
    }
}
