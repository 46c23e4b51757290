package app.wallet;

import java.util.LinkedHashSet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that removes every pending key from store and then empties the set.
 */
public final class PendingSetFlusher extends K9.i implements S9.p_2 {
    public final LinkedHashSet pending;
    public final j0.c_2 store;

    public PendingSetFlusher(LinkedHashSet pending, j0.c_2 store, I9.d_2 completion) {
        super(2, completion);
        this.pending = pending;
        this.store = store;
    }

    @Override
    public final I9.d_2 create(Object o, I9.d_2 completion) {
        return new PendingSetFlusher(pending, store, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PendingSetFlusher flusher = (PendingSetFlusher) create((CoroutineScope) o, (I9.d_2) o1);
        D9.C_2 unit = D9.C_2.a;
        flusher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        J9.a_2 suspended = J9.a_2.COROUTINE_SUSPENDED;
        U9.a_2.N(o);
        LinkedHashSet pending = this.pending;
        // Iterates over a live set, so nothing else may change pending while this loop runs.
        for (String key : (LinkedHashSet<String>) pending) {
            this.store.f(key);
        }
        // The set is cleared after every key has been removed, so keys added while the loop runs
        // would be lost.
        pending.clear();
        return D9.C_2.a;
    }
}
