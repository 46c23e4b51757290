/*
 * Pointer input handler that runs DragGestures.detect on the given pointer scope and wires three
 * callbacks over shared Compose state. Two SideStateResetAction instances, kinds 0 and 1, clear
 * dragState and then call the one-argument function held in offsetState with null, so offsetState
 * must hold a Function1 when they run. A NearestPointSelector receives both states, the float
 * state, the item list, the index, the pointer scope and the enabled flag.
 */
package app.wallet;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import app.gestures.DragGestures;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer input handler: runs drag detection with start/end callbacks that reset the states
 * and a drag callback that selects the nearest point.
 */
public final class PointerDragHandler implements PointerInputEventHandler {
    public final MutableState dragState;
    public final List items;
    public final boolean enabled;
    public final int index;
    public final MutableState offsetState;
    public final MutableFloatState scope;

    public PointerDragHandler(MutableState mutableState, MutableState mutableState2, MutableFloatState dpOffsetScope, List list, int i, boolean z) {
        this.dragState = mutableState;
        this.offsetState = mutableState2;
        this.scope = dpOffsetScope;
        this.items = list;
        this.index = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        Object object = DragGestures.detect(pointerScope,
                new SideStateResetAction(this.dragState, this.offsetState, 0),
                new SideStateResetAction(this.dragState, this.offsetState, 1),
                new NearestPointSelector(this.dragState, this.scope, this.items, this.index,
                        pointerScope, this.enabled, this.offsetState),
                continuation);
        // The suspension marker from detect is returned unchanged so that the caller suspends. Any
        // other result means detection has finished, and Unit is returned.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
