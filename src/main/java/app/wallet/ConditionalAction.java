/*
 * Deferred guard for a text input: a blank key sets a flag on the view model, and any other key
 * runs the supplied fallback action.
 */
package app.wallet;

/**
 * When kotlin.text.StringsKt.isBlank accepts the key, the target gets setBlankInput(true) and the fallback is skipped.
 * Both kinds behave identically.
 */
public final class ConditionalAction implements kotlin.jvm.functions.Function0 {

    public final String key;
    public final kotlin.jvm.functions.Function0 fallback;
    public final WalletViewModel target;
    public final int kind;

    /**
     * c is stored as kind, and because both switch branches are identical, any value, including a
     * negative one, gives the same behavior.
     */
    public ConditionalAction(String key, WalletViewModel target, kotlin.jvm.functions.Function0 fallback, int c) {
        this.kind = c;
        this.key = key;
        this.target = target;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // isBlank is true for an empty key or one made only of whitespace, so "  " sets
                // the flag while " a " runs the fallback.
                if (kotlin.text.StringsKt.isBlank(this.key)) this.target.setBlankInput(true);
                else this.fallback.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                if (kotlin.text.StringsKt.isBlank(this.key)) this.target.setBlankInput(true);
                else this.fallback.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
