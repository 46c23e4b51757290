/*
 * Frame for a suspended AuthStateManager.updateState call. local1 and local2 keep the manager and
 * an AuthState across the suspension.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStateContinuation extends ContinuationImpl {
    public Object result;
    public AuthStateManager local1;
    public AuthState local2;

    public final AuthStateManager authStateManager;

    public int label;

    public UpdateStateContinuation(AuthStateManager stateManager, ContinuationImpl completion) {
        super(completion);
        this.authStateManager = stateManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000; // marks the call as resumed
        // A null first argument and this frame go in, and updateState's value returns unwrapped.
        return this.authStateManager.updateState(null, this);
    }
}
