/*
 * A two-argument callback that, given a composer and an Integer, calls
 * RequestComposables.RequestItem with the captured name, key, label and action, plus mode as its
 * last argument.
 */
package app.wallet;

public final class RequestLambda implements kotlin.jvm.functions.Function2 {
    public final String name;
    public final String key;
    public final String label;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;
    public final int mode;

    public RequestLambda(String name, String key, String label, kotlin.jvm.functions.Function0 action, int flags, int mode) {
        this.name = name;
        this.key = key;
        this.label = label;
        this.action = action;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        a0.r_2 composer = (a0.r_2) o;
        ((Integer) o1).getClass();
        // The Integer from the caller is only cast; the value handed on comes from flags with its
        // low bit set, passed through a0.y_2.s.
        int changed = a0.y_2.s(flags | 1);
        RequestComposables.RequestItem(name, this.key, label, action, composer, changed, mode);
        return kotlin.Unit.INSTANCE;
    }
}
