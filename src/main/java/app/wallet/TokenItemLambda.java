/*
 * Defers a call to ColorTokens.tokenItem. The captured title, subtitle, weight, flag, count,
 * symbol, list and hint are passed on in that order with the composer. After them come the flags,
 * with bit 0 set, through a0.y_2.s, and extra as given.
 */
package app.wallet;

import java.util.List;

public final class TokenItemLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final float weight;
    public final boolean enabled;
    /**
     * count is a boxed Integer and may be null. It is forwarded without unboxing, so null reaches
     * tokenItem unchanged.
     */
    public final Integer count;
    public final String symbol;
    /**
     * The list is kept as the reference passed in, not copied, so later changes to it are seen
     * when invoke runs.
     */
    public final List items;
    public final String hint;
    public final int flags;
    public final int extra;

    public TokenItemLambda(String string, String string2, float f, boolean bl, Integer n, String string3, List list, String string4, int n2, int n3) {
        this.title = string;
        this.subtitle = string2;
        this.weight = f;
        this.enabled = bl;
        this.count = n;
        this.symbol = string3;
        this.items = list;
        this.hint = string4;
        this.flags = n2;
        this.extra = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        a0.r_2 composer = (a0.r_2)object;
        int n = (Integer)object2;
        int n2 = this.flags;
        // Only flags gets bit 0 forced on, so 0x4 becomes 0x5; extra is forwarded untouched.
        ColorTokens.tokenItem(this.title, this.subtitle, this.weight, this.enabled, this.count, this.symbol, this.items, this.hint, composer, a0.y_2.s(n2 | 0x1), this.extra);
        return kotlin.Unit.INSTANCE;
    }
}
