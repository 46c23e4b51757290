/*
 * Deferred call that hands a fixed message to a one-argument callback when it is invoked.
 */
package app.wallet;

/**
 * Passes the message to the callback. Every kind does the same and returns kotlin.Unit.INSTANCE.
 */
public final class CallbackInvoker implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 callback;
    public final String message;
    public final int kind;

    /**
     * Any int is accepted for c, because 0 and every other value reach the same callback call, so
     * the value needs no range check.
     */
    public CallbackInvoker(kotlin.jvm.functions.Function1 callback, String message, int c) {
        this.kind = c;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.message);
                break;
            default:
                this.callback.invoke(this.message);
                break;
        }
        // The callback's own return value is discarded.
        return kotlin.Unit.INSTANCE;
    }
}
