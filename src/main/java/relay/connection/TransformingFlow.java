package relay.connection;

import app.screen.TokenItemView;
import app.relay.flow.WrappedFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow that collects its upstream through a TokenItemView built from a mode number, the
 * downstream collector and this flow. kind picks the mode: 0 to 3 give modes 7 to 10, 4 gives 11,
 * and any other kind gives 12, so kind 2 runs TokenItemView mode 9. Every kind except 4 casts
 * upstream to WrappedFlow, so those kinds need a WrappedFlow upstream or collect throws a
 * ClassCastException.
 */
public final class TransformingFlow implements Flow {
    public final Flow upstream;
    /**
     * It is not read in collect; it is reachable by the TokenItemView through the this reference
     * it receives.
     */
    public final long timeout;
    public final int kind;

    public TransformingFlow(Flow flow, long j, int i) {
        this.kind = i;
        this.upstream = flow;
        this.timeout = j;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                Object collect = ((WrappedFlow) this.upstream).collect(new TokenItemView(7, flowCollector, this), continuation);
                // If upstream collection suspended, the suspend marker is passed up so the caller
                // suspends; otherwise collection has finished and Unit is returned.
                return collect != suspendMarker ? unit : collect;
            case 1:
                Object collect2 = ((WrappedFlow) this.upstream).collect(new TokenItemView(8, flowCollector, this), continuation);
                return collect2 != suspendMarker ? unit : collect2;
            case 2:
                Object collect3 = ((WrappedFlow) this.upstream).collect(new TokenItemView(9, flowCollector, this), continuation);
                return collect3 != suspendMarker ? unit : collect3;
            case 3:
                Object collect4 = ((WrappedFlow) this.upstream).collect(new TokenItemView(10, flowCollector, this), continuation);
                return collect4 != suspendMarker ? unit : collect4;
            case 4:
                // Kind 4 is the only case that collects any Flow without casting it to
                // WrappedFlow.
                Object collect5 = this.upstream.collect(new TokenItemView(11, flowCollector, this), continuation);
                return collect5 != suspendMarker ? unit : collect5;
            default:
                // Any kind outside 0 to 4, including negative values, ends up here with mode 12.
                Object collect6 = ((WrappedFlow) this.upstream).collect(new TokenItemView(12, flowCollector, this), continuation);
                return collect6 != suspendMarker ? unit : collect6;
        }
    }
}
