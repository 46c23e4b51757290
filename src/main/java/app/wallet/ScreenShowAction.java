/*
 * Two-argument callback that shows title with callback. Kind 0 goes to JsonUtils.applyText with
 * a0.y_2.s(385), and any other kind goes to ScreenComposablesKt.openLink with a0.y_2.s(1).
 */
package app.wallet;

public final class ScreenShowAction implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public final String title;
    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.jvm.functions.Function1 oneArgFunction;
        int i2 = this.kind;
        // obj must be an a0.r_2 and obj2 an Integer; the integer's value is not used further.
        a0.r_2 composer = (a0.r_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i2) {
            case 0:
                int updateChangedFlags = a0.y_2.s(385);
                oneArgFunction = this.callback;
                JsonUtils.applyText(this.title, oneArgFunction, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = a0.y_2.s(1);
                oneArgFunction = this.callback;
                ScreenComposablesKt.openLink(this.title, oneArgFunction, composer, updateChangedFlags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * i2 is dropped; only i3 selects the branch.
     */
    public ScreenShowAction(String str, kotlin.jvm.functions.Function1 callback, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.callback = callback;
    }
}
