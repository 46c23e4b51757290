/*
 * Replays a content block call with the captured OrderFactory and corner radius when invoked with
 * a Composer. It forces bit 0 of the stored flag word before updateChangedFlags and ignores the
 * Integer argument.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.RecomposeFlags;

public final class ContentBlockLambda implements Function2 {
    public final OrderFactory $content;
    public final float $cornerRadius;
    public final int $$changed;

    public ContentBlockLambda(OrderFactory orderFactory, float f, int i) {
        this.$content = orderFactory;
        this.$cornerRadius = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ColorTokens.contentBlock(this.$content, this.$cornerRadius, (Composer) obj, RecomposeFlags.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
