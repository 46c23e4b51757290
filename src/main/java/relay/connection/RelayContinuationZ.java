/*
 * Continuation frame for a suspending FilteringCollector.emit: it saves the resume value and
 * re-enters emit with itself as the frame.
 */
package relay.connection;

import app.relay.flow.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelayContinuationZ extends ContinuationImpl {
    public final FilteringCollector source;
    public Object result;
    public int label;

    public RelayContinuationZ(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.source = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, and emit gets null as its value, so
        // the needed state lives in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
