/*
 * Resume object for Refresher.fetchAccount. On resume it stores the incoming value in result and
 * calls fetchAccount again with itself.
 */
package app.wallet;

public final class FetchAccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * response and name are left to Refresher.fetchAccount; nothing in this class sets or reads
     * them.
     */
    public app.accounts.T_2 response;
    public String name;

    public int state;

    public Object result;

    public final Refresher repository;

    public FetchAccountContinuation(Refresher repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and keeps the lower bits before re-entering.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchAccount(this);
    }
}
