/*
 * A callback that acts only when enabled is false: it then calls tracker.a(26) and passes message
 * to action, and when enabled is true it does nothing.
 */
package app.wallet;

public final class GatedCallback implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final B0.a_2 tracker;
    public final kotlin.jvm.functions.Function1 action;
    public final String message;

    public GatedCallback(boolean enabled, B0.a_2 tracker, kotlin.jvm.functions.Function1 action, String message) {
        this.enabled = enabled;
        this.tracker = tracker;
        this.action = action;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        if (!enabled) {
            // tracker.a runs before action, so it has already happened even if action throws.
            tracker.a(26);
            action.invoke(message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
