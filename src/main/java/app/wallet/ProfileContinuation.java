package app.wallet;

/**
 * Continuation for Refresher.fetchProfile.
 */
public final class ProfileContinuation extends K9.c_2 {

    public int state;

    public Object result;

    public final Refresher repository;

    public ProfileContinuation(Refresher repository, K9.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resume for fetchProfile's state machine.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchProfile(this);
    }
}
