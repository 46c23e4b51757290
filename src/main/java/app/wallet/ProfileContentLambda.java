package app.wallet;

/**
 * Restart lambda for Screens.PostContent. It forwards all eleven captured values in constructor
 * order.
 */
public final class ProfileContentLambda implements S9.p_2 {
    public final Post request;
    public final S9.a_2 onLoad;
    public final S9.a_2 onSuccess;
    public final S9.a_2 onError;
    public final S9.a_2 onRetry;
    public final S9.l_2 onItem;
    public final S9.l_2 onDone;
    public final boolean enabled;
    public final boolean active;
    public final int flags;
    public final int count;

    public ProfileContentLambda(Post request, S9.a_2 onLoad, S9.a_2 onSuccess, S9.a_2 onError, S9.a_2 onRetry, S9.l_2 onItem, S9.l_2 onDone, boolean enabled, boolean active, int flags, int count) {
        this.request = request;
        this.onLoad = onLoad;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onRetry = onRetry;
        this.onItem = onItem;
        this.onDone = onDone;
        this.enabled = enabled;
        this.active = active;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        a0.r_2 composer = (a0.r_2) o;
        ((Integer) o1).getClass();
        // The low bit is forced on so the call is always re-executed rather than skipped.
        int changed = a0.y_2.s(flags | 1);
        Screens.PostContent(request, this.onLoad, onSuccess, onError, onRetry, onItem, onDone, enabled, active, composer, changed, count);
        return D9.C_2.a;
    }
}
