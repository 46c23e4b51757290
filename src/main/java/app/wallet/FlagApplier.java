/*
 * Two-argument callback that passes its seven stored values on to JsonUtils.applyFlag, together
 * with the a0.r_2 it is called with.
 */
package app.wallet;

public final class FlagApplier implements kotlin.jvm.functions.Function2 {
    public final String tag;
    public final String label;
    public final kotlin.jvm.functions.Function0 target;
    public final boolean enabled;
    public final boolean visible;
    public final int flagsA;
    public final int flagsB;

    public FlagApplier(String str, String str2, kotlin.jvm.functions.Function0 target, boolean z, boolean z2, int i2, int i3) {
        this.tag = str;
        this.label = str2;
        this.target = target;
        this.enabled = z;
        this.visible = z2;
        this.flagsA = i2;
        this.flagsB = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.r_2 composer = (a0.r_2) obj;
        // The Integer in obj2 is unboxed but has no effect on the call below.
        int intValue = ((Integer) obj2).intValue();
        // The lowest bit is forced on before a0.y_2.s, so flagsA 6 becomes 7 while 7 stays 7.
        // flagsB goes through unchanged.
        int updateChangedFlags = a0.y_2.s(this.flagsA | 1);
        JsonUtils.applyFlag(this.tag, this.label, this.target, this.enabled, this.visible, composer, updateChangedFlags, this.flagsB);
        return kotlin.Unit.INSTANCE;
    }
}
