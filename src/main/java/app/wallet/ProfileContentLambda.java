/*
 * A two-argument callback that, given a composer and an Integer, calls Screens.PostContent with
 * the Post, the six handlers, both booleans and count captured at construction.
 */
package app.wallet;

public final class ProfileContentLambda implements kotlin.jvm.functions.Function2 {
    public final Post request;
    public final kotlin.jvm.functions.Function0 onLoad;
    public final kotlin.jvm.functions.Function0 onSuccess;
    public final kotlin.jvm.functions.Function0 onError;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onItem;
    public final kotlin.jvm.functions.Function1 onDone;
    public final boolean enabled;
    public final boolean active;
    public final int flags;
    public final int count;

    public ProfileContentLambda(Post request, kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function0 onError, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onItem, kotlin.jvm.functions.Function1 onDone, boolean enabled, boolean active, int flags, int count) {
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
        // flags with its lowest bit set goes through a0.y_2.s, and the result is passed to
        // PostContent just before count.
        int changed = a0.y_2.s(flags | 1);
        Screens.PostContent(request, this.onLoad, onSuccess, onError, onRetry, onItem, onDone, enabled, active, composer, changed, count);
        return kotlin.Unit.INSTANCE;
    }
}
