/*
 * Replays one of two composable calls, depending on which constructor built the object. The string
 * constructor sets kind 0 and renders ColorTokens.textField; the image constructor sets kind 1 and
 * renders IconTile.render. The Object-typed fields hold different types per kind, and invoke casts
 * them back according to kind, so kind and field contents must stay paired.
 */
package app.wallet;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import image.ImageSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.RecomposeFlags;
import widgets.IconTile;

public final class TextFieldContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int kind;
    /**
     * Holds the second string for kind 0, or the ImageSource for kind 1.
     */
    public final Object $onClearInput;
    public final float $radius;
    public final String $title;
    /**
     * Holds a string for kind 0 or a Modifier for kind 1. $iconContentDescription likewise holds
     * either a string or an Alignment.
     */
    public final Object $iconOnlySlot;
    public final Object $iconContentDescription;

    public TextFieldContent(String str, String str2, float f, String str3, String str4, int i, int i2) {
        this.kind = 0;
        this.$title = str;
        this.$onClearInput = str2;
        this.$radius = f;
        this.$iconOnlySlot = str3;
        this.$iconContentDescription = str4;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    public TextFieldContent(ImageSource imageSource, String str, Modifier modifier, Alignment alignment, float f, int i, int i2) {
        this.kind = 1;
        this.$onClearInput = imageSource;
        this.$title = str;
        this.$iconOnlySlot = modifier;
        this.$iconContentDescription = alignment;
        this.$radius = f;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String onClearInput = (String) this.$onClearInput;
                String iconOnlySlot = (String) this.$iconOnlySlot;
                String iconContentDescription = (String) this.$iconContentDescription;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is discarded, and $$changed gets bit 0 forced before
                // updateChangedFlags. $title is a string in both kinds.
                ColorTokens.textField(this.$title, onClearInput, this.$radius, iconOnlySlot, iconContentDescription, composer, RecomposeFlags.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                break;
            default:
                ImageSource imageSource = (ImageSource) this.$onClearInput;
                Modifier modifier = (Modifier) this.$iconOnlySlot;
                Alignment alignment = (Alignment) this.$iconContentDescription;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The arguments go back in the image constructor's own order, so the tile receives
                // the title second and the radius fifth.
                IconTile.render(imageSource, this.$title, modifier, alignment, this.$radius, composer2, RecomposeFlags.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                break;
        }
        return Unit.INSTANCE;
    }
}
