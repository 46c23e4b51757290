/*
 * Resume object for Refresher.fetchProfile. It stores the incoming value in result and re-enters
 * fetchProfile with itself.
 */
package app.wallet;

public final class ProfileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int state;

    public Object result;

    public final Refresher repository;

    public ProfileContinuation(Refresher repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set; its lower bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchProfile(this);
    }
}
