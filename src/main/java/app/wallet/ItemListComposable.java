/*
 * Item content for a lazy list. Given the item scope, the index, the Composer and the change
 * flags, it casts the stored list to List, takes the JSONObject at that index and draws it with
 * ScreenComposablesKt.itemRow, passing both stored callbacks. Kind 0 passes true as itemRow's
 * boolean and every other kind passes false; apart from that, the two branches differ only in
 * their group key.
 */
package app.wallet;

import androidx.compose.foundation.lazy.LazyItemScope;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.json.JSONObject;

import app.runtime.Composer;

/**
 * Lazy list item content: renders items[index] as a row; kind selects the row flag.
 */
public final class ItemListComposable implements Function4 {
    public final int kind;
    public final Object items;
    public final Function1 onAction;
    public final Function1 onSelect;

    public ItemListComposable(List list, Function1 oneArgFunction, Function1 oneArgFunction2, int kind) {
        this.kind = kind;
        this.items = list;
        this.onSelect = oneArgFunction;
        this.onAction = oneArgFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
            LazyItemScope itemScope = (LazyItemScope) obj;
            int intValue = ((Number) obj2).intValue();
            Composer composer = (Composer) obj3;
            int intValue2 = ((Number) obj4).intValue();
            // If the caller left the bits under mask 6 at 0, they are filled with 4 when the scope
            // changed and 2 when it did not.
            if ((intValue2 & 6) == 0) {
                intValue2 |= composer.changed(itemScope) ? 4 : 2;
            }
            // The bits under mask 48 record the index the same way: 32 when it changed, 16 when it
            // did not.
            if ((intValue2 & 48) == 0) {
                intValue2 |= composer.changedInt(intValue) ? 32 : 16;
            }
            // Bit 0, together with whether flags & 147 differs from 146, decides whether the body
            // runs. Flags of 146 (128+16+2) mark both the scope and the index as unchanged, which
            // is the case where skipping is allowed.
            if (composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
                // An index outside the list makes get throw IndexOutOfBoundsException, and an
                // element that is not a JSONObject fails the cast.
                JSONObject jSONObject = (JSONObject) ((List) this.items).get(intValue);
                composer.startReplaceableGroup(781145011);
                ScreenComposablesKt.itemRow(jSONObject, true, this.onSelect, this.onAction, composer, 48);
                composer.endReplaceableGroup(false);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
            default:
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
                JSONObject jSONObject2 = (JSONObject) ((List) this.items).get(intValue3);
                composer2.startReplaceableGroup(2046440123);
                ScreenComposablesKt.itemRow(jSONObject2, false, this.onSelect, this.onAction, composer2, 48);
                composer2.endReplaceableGroup(false);
            } else {
                composer2.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
