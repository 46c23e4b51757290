/*
 * Adapts an action bar call to a two-argument function. When invoked with a Composer and an
 * Integer, it renders through JsonUtils.actionBar using the JSON object, view model and four
 * callbacks captured at construction, then returns Unit.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;
import runtime.Composer;
import runtime.RecomposeFlags;

public final class ActionBarContent implements Function2 {
    public final int kind;
    public final JSONObject $json;
    public final WalletViewModel this$0;
    public final Function0 $onPrev;
    public final Function1 $onNext;
    public final Function1 $onClose;
    public final Function0 $onLast;

    public ActionBarContent(JSONObject json, WalletViewModel walletViewModel, Function0 provider2, Function1 oneArgFunction, Function1 oneArgFunction2, Function0 provider22, int i, int i2) {
        this.kind = i2;
        this.$json = json;
        this.this$0 = walletViewModel;
        this.$onPrev = provider2;
        this.$onNext = oneArgFunction;
        this.$onClose = oneArgFunction2;
        this.$onLast = provider22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The Integer argument is only cast, so any other type fails with
                // ClassCastException, and its value is dropped. A fixed value of 385 goes through
                // updateChangedFlags instead. Every kind reaches this same call.
                JsonUtils.actionBar(this.$json, this.this$0, this.$onPrev, this.$onNext, this.$onClose, this.$onLast, (Composer) obj, RecomposeFlags.updateChangedFlags(385));
                break;
            default:
                ((Integer) obj2).intValue();
                JsonUtils.actionBar(this.$json, this.this$0, this.$onPrev, this.$onNext, this.$onClose, this.$onLast, (Composer) obj, RecomposeFlags.updateChangedFlags(385));
                break;
        }
        return Unit.INSTANCE;
    }
}
