/*
 * Item content for a lazy list that draws items[index] in one of three ways chosen by kind, each
 * inside its own replaceable group. Kind 0 reads an OrderFactory and shows it with
 * JsonUtils2.orderItem. Kind 1 parses a Post from a JSONObject and shows its text as clickable
 * body-style text. Any other kind builds an OrderFactory from a JSONObject with "spot" and shows
 * it with JsonUtils2.renderOrder. Click actions are kept in the Composer's remembered slots and
 * rebuilt only when their inputs change.
 */
package app.wallet;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.foundation.lazy.LazyItemScope;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.json.JSONObject;

import app.material.LocalTextStyles;
import app.material.TextComponent;
import app.material.TextStyles;
import app.runtime.Companion;
import app.runtime.Composer;
import app.runtime.EmptyMarker;

/**
 * Lazy list item content: renders items[index] according to kind.
 */
public final class ListItemComposable implements Function4 {
    public final int kind;
    public final List items;
    public final Function1 onSelect;

    public ListItemComposable(int kind, Function1 oneArgFunction, List list) {
        this.kind = kind;
        this.items = list;
        this.onSelect = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // If the caller left the bits under mask 6 at 0, the scope's change state goes
                // there: 4 when it changed, 2 when it did not. The index uses mask 48 with 32 and
                // 16 in the same way; all three branches repeat this.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.changedInt(intValue) ? 32 : 16;
                }
                // The body runs unless the Composer allows a skip. Flags of 146 (128+16+2) mark
                // both the scope and the index as unchanged, which is the case where skipping is
                // allowed.
                if (composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
                    OrderFactory orderFactory = (OrderFactory) this.items.get(intValue);
                    // On this path, startReplaceableGroup and endReplaceableGroup come in a pair.
                    // The else branch skips to the group end instead.
                    composer.startReplaceableGroup(1712869612);
                    Function1 oneArgFunction = this.onSelect;
                    // The single | evaluates both changed calls every time, unlike ||, so the
                    // second check still reaches the Composer when the first is already true.
                    boolean changed = composer.changed(oneArgFunction) | composer.changedValue(orderFactory);
                    Object rememberedValue = composer.rememberedValue();
                    // A new OrderSelectAction of kind 3 is stored when the callback or the order
                    // changed, or when the slot still holds Companion.Empty on first composition.
                    // Otherwise the stored action is reused.
                    if (changed || rememberedValue == Companion.Empty) {
                        rememberedValue = new OrderSelectAction(oneArgFunction, orderFactory, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    JsonUtils2.orderItem(orderFactory, (Function0) rememberedValue, composer, 0);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.changedInt(intValue3) ? 32 : 16;
                }
                if (composer2.shouldExecute(intValue4 & 1, (intValue4 & 147) != 146)) {
                    JSONObject jSONObject = (JSONObject) this.items.get(intValue3);
                    composer2.startReplaceableGroup(-912490000);
                    // PostParser.parsePost turns the JSON into a Post whose text is shown. The
                    // same Post goes into a ClickAction of kind 0, which hands the whole Post to
                    // onSelect when run.
                    Post post = PostParser.parsePost(jSONObject);
                    String str = post.text;
                    FillElement fillElement = androidx.compose.foundation.layout.e_2.a;
                    Function1 oneArgFunction = this.onSelect;
                    boolean changed = composer2.changed(oneArgFunction) | composer2.changedValue(post);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Companion.Empty) {
                        rememberedValue = new ClickAction(oneArgFunction, post, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The remembered ClickAction goes into a_2.c together with fillElement, and
                    // that result is passed through d_2.j to form the text's modifier. The body
                    // style comes from the TextStyles read from LocalTextStyles.current.
                    TextComponent.draw(str,
                            androidx.compose.foundation.layout.d_2.j(
                                    androidx.compose.foundation.a_2.c(fillElement, false, null, null,
                                    (Function0) rememberedValue, 15), 0.0f, 10, 1),
                            0L, 0L, null, null, 0L, null, 0L, 2, false, 5, 0,
                            ((TextStyles) composer2.consume(LocalTextStyles.current)).body, composer2, 0, 3120, 55292);
                    composer2.endReplaceableGroup(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope itemScope3 = (LazyItemScope) obj;
                int intValue5 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int intValue6 = ((Number) obj4).intValue();
                if ((intValue6 & 6) == 0) {
                    intValue6 |= composer3.changed(itemScope3) ? 4 : 2;
                }
                if ((intValue6 & 48) == 0) {
                    intValue6 |= composer3.changedInt(intValue5) ? 32 : 16;
                }
                if (composer3.shouldExecute(intValue6 & 1, (intValue6 & 147) != 146)) {
                    JSONObject jSONObject2 = (JSONObject) this.items.get(intValue5);
                    composer3.startReplaceableGroup(-1930477520);
                    // OrderFactory.from builds the order from this row's JSON, with "spot" as its
                    // second argument.
                    OrderFactory orderFactory2 = OrderFactory.from(jSONObject2, "spot");
                    Function1 oneArgFunction2 = this.onSelect;
                    boolean changed2 = composer3.changed(oneArgFunction2) | composer3.changedValue(orderFactory2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    EmptyMarker empty = Companion.Empty;
                    // Empty is read once and reused for both remembered slots. The slots are taken
                    // in order: the first holds the OrderSelectAction of kind 4 and the second
                    // holds the ActionCallable.
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new OrderSelectAction(oneArgFunction2, orderFactory2, 4);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function0 provider2 = (Function0) rememberedValue2;
                    // The second action also depends on the raw JSON, so a change in jSONObject2
                    // alone rebuilds only this action.
                    boolean changed3 = composer3.changed(oneArgFunction2) | composer3.changedValue(orderFactory2) | composer3.changedValue(jSONObject2);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new ActionCallable(oneArgFunction2, orderFactory2, jSONObject2);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    JsonUtils2.renderOrder(orderFactory2, false, provider2, (Function0) rememberedValue3, composer3, 48);
                    composer3.endReplaceableGroup(false);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
