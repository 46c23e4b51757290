/*
 * Pointer input handler that passes its timing, slop, item list and handler, together with the
 * pointer scope, to a NearestCandleSelector and runs it through w.x1_2.f.
 */
package app.wallet;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

public final class PointerDragHandler2 implements PointerInputEventHandler {
    public final long startTime;
    public final float slop;
    public final long delay;
    public final List items;
    public final a0.b0_2 handler;

    /**
     * The fields are final, and each invoke builds a new selector from them, so repeated calls
     * share the same items list reference.
     */
    public PointerDragHandler2(long startTime, float slop, long delay,
                               List items, a0.b0_2 handler) {
        this.startTime = startTime;
        this.slop = slop;
        this.delay = delay;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final Object invoke(F0.A_2 scope, kotlin.coroutines.Continuation completion) {
        Object result = w.x1_2.f(scope,
                new NearestCandleSelector(this.startTime,
                        scope, this.slop, this.delay, this.items, this.handler),
                completion);
        // The suspension marker is returned unchanged so the caller suspends. Any completed result
        // is reported as kotlin.Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
