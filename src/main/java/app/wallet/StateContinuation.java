/*
 * Saved frame for resuming PortfolioStore.loadState; it keeps only the label and the resume
 * result.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PortfolioStore this$0;

    public StateContinuation(PortfolioStore agentPositionsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agentPositionsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume, and loadState is re-entered with null and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadState(null, this);
    }
}
