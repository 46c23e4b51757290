/*
 * Captures the arguments of a settings row. When invoked with a Composer and an Integer, it passes
 * them in constructor order to JsonUtils.settingsRow and returns Unit, so the composer and flags
 * are appended after the twelve captured values.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.RecomposeFlags;

public final class SettingsRowContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $value;
    public final PerpEstimate $valueColor;
    public final long $leadingContent;
    public final boolean $showChevron;
    public final Function1 $onClick;
    public final Function1 $accessoryIcon;
    public final Function0 $itemsForSource;
    public final boolean $hideDivider;
    public final String $isDestructive;
    public final boolean $enabled;

    public SettingsRowContent(String str, String str2, String str3, PerpEstimate perpEstimate, long j, boolean z, Function1 oneArgFunction, Function1 oneArgFunction2, Function0 provider2, boolean z2, String str4, boolean z3, int i) {
        this.$title = str;
        this.$subtitle = str2;
        this.$value = str3;
        this.$valueColor = perpEstimate;
        this.$leadingContent = j;
        this.$showChevron = z;
        this.$onClick = oneArgFunction;
        this.$accessoryIcon = oneArgFunction2;
        this.$itemsForSource = provider2;
        this.$hideDivider = z2;
        this.$isDestructive = str4;
        this.$enabled = z3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        String str = this.$title;
        // The Integer argument is only cast and then dropped. The flags come from
        // updateChangedFlags(1) rather than from anything captured, so each call passes the same
        // flag value. The title is read into a local but used exactly as stored.
        JsonUtils.settingsRow(str, this.$subtitle, this.$value, this.$valueColor, this.$leadingContent, this.$showChevron, this.$onClick, this.$accessoryIcon, this.$itemsForSource, this.$hideDivider, this.$isDestructive, this.$enabled, (Composer) obj, RecomposeFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
