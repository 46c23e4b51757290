/*
 * Continuation frame for a suspending TokenItemView.emit: it saves the resume value and re-enters
 * emit with itself as the frame.
 */
package relay.connection;

import app.screen.TokenItemView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitToCollectorContinuation extends ContinuationImpl {
    public final TokenItemView source;
    public Object result;
    public int label;

    public EmitToCollectorContinuation(TokenItemView tokenItemView, Continuation continuation) {
        super(continuation);
        this.source = tokenItemView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, and emit gets null as its value, so
        // the saved state lives in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
