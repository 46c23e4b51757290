/*
 * Runs before and then passes a string about signal to callback. Kind 0 sends
 * SignalComposablesKt.signalsText(signal). Any other kind sends "signals:" followed by the author
 * id, for example "signals:42" for id 42.
 */
package app.wallet;

public final class SignalsAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final kotlin.jvm.functions.Function0 before;
    public final kotlin.jvm.functions.Function1 callback;
    public final Post signal;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // before runs first, so if it throws, callback is not called.
                this.before.invoke();
                String text = SignalComposablesKt.signalsText(this.signal);
                this.callback.invoke(text);
                break;
            }
            default: {
                this.before.invoke();
                String string = "signals:" + this.signal.author.id;
                this.callback.invoke(string);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public SignalsAction(kotlin.jvm.functions.Function0 before, kotlin.jvm.functions.Function1 callback, Post post, int i2) {
        this.kind = i2;
        this.before = before;
        this.callback = callback;
        this.signal = post;
    }
}
