/*
 * A coroutine body that removes every key in a shared set from a SaveableStateHolder and then
 * empties the set, finishing without suspending.
 */
package app.wallet;

import androidx.compose.runtime.saveable.SaveableStateHolder;
import java.util.LinkedHashSet;

import kotlinx.coroutines.CoroutineScope;

public final class PendingSetFlusher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LinkedHashSet pending;
    public final SaveableStateHolder store;

    public PendingSetFlusher(LinkedHashSet pending, SaveableStateHolder store, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.pending = pending;
        this.store = store;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        // Each new instance shares the same set and holder, so a flush through any copy empties
        // that one set.
        return new PendingSetFlusher(pending, store, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PendingSetFlusher flusher = (PendingSetFlusher) create((CoroutineScope) o, (kotlin.coroutines.Continuation) o1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend here always returns Unit without suspending, so returning Unit directly
        // gives callers the same result.
        flusher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        LinkedHashSet pending = this.pending;
        // Entries are cast to String as they are read, so a non-String entry throws
        // ClassCastException partway through, after the earlier keys are already removed.
        for (String key : (LinkedHashSet<String>) pending) {
            this.store.removeState(key);
        }
        // The set is cleared only after the loop; removing entries inside it would break the
        // iteration with ConcurrentModificationException.
        pending.clear();
        return kotlin.Unit.INSTANCE;
    }
}
