/*
 * Two-argument composable lambda that repeats a call of HomeScreens.ValueDialog with the ten
 * values captured at construction, taking only the Composer from its caller. The second argument
 * is unboxed and then ignored. The stored flags go through Changed.updateChangedFlags with bit 0
 * set, and mask is passed on unchanged.
 */
package app.wallet;

import app.runtime.Changed;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restartable call of HomeScreens.ValueDialog with the captured arguments.
 */
public final class HeaderComposable implements Function2 {
    public final String label;
    public final Function1 onClick;
    public final String subtitle;
    public final String caption;
    public final long timeout;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final Function2 content;
    public final int flags;
    public final int mask;

    public HeaderComposable(String str, Function1 oneArgFunction, String str2, String str3, long j, Function0 provider2, boolean enabled, Function2 content, int flags, int mask) {
        this.label = str;
        this.onClick = oneArgFunction;
        this.subtitle = str2;
        this.caption = str3;
        this.timeout = j;
        this.onDismiss = provider2;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Or-ing 1 into flags sets the lowest bit before Changed.updateChangedFlags receives the
        // value. For example, with flags 6 the value handed over is 7.
        HomeScreens.ValueDialog(this.label, this.onClick, this.subtitle, this.caption, this.timeout,
                this.onDismiss, this.enabled, this.content, composer,
                Changed.updateChangedFlags(this.flags | 1), this.mask);
        return Unit.INSTANCE;
    }
}
