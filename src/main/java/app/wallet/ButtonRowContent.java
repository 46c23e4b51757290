/*
 * Holds the arguments of a button row and replays them into JsonUtils2.buttonRow when invoked with
 * a Composer and an Integer, returning Unit.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.RecomposeFlags;

public final class ButtonRowContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;
    public final boolean $enabledPrimary;
    /**
     * These are flag words captured from the caller; only $$changed is rewritten at invoke time.
     */
    public final int $$changed;
    public final int $$changed1;

    public ButtonRowContent(String str, String str2, Function0 provider2, Function0 provider22, boolean z, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$onPrimary = provider2;
        this.$onSecondary = provider22;
        this.$enabledPrimary = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        String str = this.$title;
        String str2 = this.$subtitle;
        Function0 provider2 = this.$onPrimary;
        Function0 provider22 = this.$onSecondary;
        Composer composer = (Composer) obj;
        // The Integer argument is discarded. The first flag word gets bit 0 set before
        // updateChangedFlags (a captured 4 becomes 5), while the second flag word is forwarded
        // unchanged.
        int s = RecomposeFlags.updateChangedFlags(this.$$changed | 1);
        JsonUtils2.buttonRow(str, str2, provider2, provider22, this.$enabledPrimary, composer, s, this.$$changed1);
        return Unit.INSTANCE;
    }
}
