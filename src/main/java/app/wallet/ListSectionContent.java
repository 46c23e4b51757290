/*
 * Replays a list section call into ColorTokens.listSection whenever invoked with a Composer and an
 * Integer, using the captured items, title, click callback, Modifier and palette, and returns
 * Unit.
 */
package app.wallet;

import androidx.compose.ui.Modifier;
import java.util.List;

import graphics.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.RecomposeFlags;

public final class ListSectionContent implements Function2 {
    public final List $items;
    public final String $title;
    public final Function1 $onClick;
    public final Modifier $state;
    public final ColorPalette $theme;
    public final int $$changed;
    public final int $$changed1;

    public ListSectionContent(List list, String str, Function1 oneArgFunction, Modifier modifier, ColorPalette colorPalette, int i, int i2) {
        this.$items = list;
        this.$title = str;
        this.$onClick = oneArgFunction;
        this.$state = modifier;
        this.$theme = colorPalette;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is dropped. $$changed gets bit 0 forced before updateChangedFlags,
        // while $$changed1 goes through as captured. The Modifier is kept in the field named
        // $state.
        ColorTokens.listSection(this.$items, this.$title, this.$onClick, this.$state, this.$theme, (Composer) obj, RecomposeFlags.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
