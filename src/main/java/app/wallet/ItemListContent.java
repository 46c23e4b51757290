/*
 * Item content that takes an index, a Composer and change flags. Kind 0 treats the list element as
 * an OrderFactory and renders it through Container.render with a remembered WalletScreenLambda of
 * kind 7. Every other kind treats the element as a JSONObject and draws it with
 * JsonUtils.renderItem and a remembered UiAction built from the index, the callback and the list.
 */
package app.wallet;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

import app.lambdas.ComposableLambdas;
import app.layout.Container;
import app.runtime.Companion;
import app.runtime.Composer;
import app.session.WalletScreenLambda;
import app.ui.UiAction;

public final class ItemListContent implements Function3 {
    public final List items;
    public final int kind;
    public final Function1 onSelect;

    public ItemListContent(int kind, Function1 oneArgFunction, List list) {
        this.kind = kind;
        this.items = list;
        this.onSelect = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        int intValue = (Integer) obj;
        Composer composer = (Composer) obj2;
        int intValue2 = (Integer) obj3;
        switch (kind) {
            case 0:
            // If the bits under mask 6 are unset, the index's change state is folded in: 4 when it
            // changed, 2 when it did not.
            if ((intValue2 & 6) == 0) {
                intValue2 |= composer.changedInt(intValue) ? 4 : 2;
            }
            // Mask 19 covers bit 0, the index bits and bit 4. A masked value of 18 (16+2) means
            // the index is unchanged, so the work may be skipped.
            if (composer.shouldExecute(intValue2 & 1, (intValue2 & 19) != 18)) {
                OrderFactory orderFactory = (OrderFactory) this.items.get(intValue);
                Container.render(androidx.compose.foundation.layout.e_2.c, null,
                        ComposableLambdas.remember(2108789015, new WalletScreenLambda(7, orderFactory, this.onSelect), composer), composer, 3078);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            default:
            if ((intValue2 & 6) == 0) {
                intValue2 |= composer.changedInt(intValue) ? 4 : 2;
            }
            boolean shouldExecute = composer.shouldExecute(intValue2 & 1, (intValue2 & 19) != 18);
            List list = this.items;
            if (shouldExecute) {
                JSONObject jSONObject = (JSONObject) list.get(intValue);
                Function1 oneArgFunction = this.onSelect;
                // (intValue2 & 14) == 4 is true when the index is marked as changed. A new index,
                // a new callback or a changed list each force a fresh UiAction. The single | makes
                // every check run.
                boolean changed = composer.changed(oneArgFunction) | composer.changedValue(list) | ((intValue2 & 14) == 4);
                Object rememberedValue = composer.rememberedValue();
                // Companion.Empty marks a slot that holds nothing yet, so the first composition
                // always creates the action.
                if (changed || rememberedValue == Companion.Empty) {
                    rememberedValue = new UiAction(intValue, oneArgFunction, list);
                    composer.updateRememberedValue(rememberedValue);
                }
                JsonUtils.renderItem(jSONObject, (Function0) rememberedValue, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
