package app.wallet;

/**
 * Passes the message to the callback. Every kind does the same and returns D9.C_2.a.
 */
public final class CallbackInvoker implements S9.a_2 {

    public final S9.l_2 callback;
    public final String message;
    public final int kind;

    public CallbackInvoker(S9.l_2 callback, String message, int c) {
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
        return D9.C_2.a;
    }
}
