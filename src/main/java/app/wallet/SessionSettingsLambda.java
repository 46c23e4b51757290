/*
 * Defers a call to ScreenComposablesKt.sessionSettings. It captures a JSON object, a title, two
 * ints, the view model, two callbacks and a flags value. On invoke it forwards them with the
 * composer and with the flags after bit 0 is set.
 */
package app.wallet;

import org.json.JSONObject;

public final class SessionSettingsLambda implements kotlin.jvm.functions.Function2 {
    public final JSONObject json;
    public final String title;
    public final int height;
    public final int width;
    public final WalletViewModel settings;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final int flags;

    public SessionSettingsLambda(JSONObject jSONObject, String string, int n, int n2, WalletViewModel walletViewModel, kotlin.jvm.functions.Function1 oneArgFunction, kotlin.jvm.functions.Function1 oneArgFunction2, int n3) {
        this.json = jSONObject;
        this.title = string;
        // The first int goes to width and the second to height. sessionSettings receives width
        // before height, so the constructor's argument order is kept.
        this.width = n;
        this.height = n2;
        this.settings = walletViewModel;
        this.onSelect = oneArgFunction;
        this.onDismiss = oneArgFunction2;
        this.flags = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = (Integer)object2;
        int n2 = this.flags;
        // Bit 0 is forced on before a0.y_2.s. For example, flags 0x30 become 0x31, and flags that
        // already have the bit set are unchanged.
        ScreenComposablesKt.sessionSettings(this.json, this.title, this.width, this.height, this.settings, this.onSelect, this.onDismiss, (a0.r_2)object, a0.y_2.s(n2 | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
