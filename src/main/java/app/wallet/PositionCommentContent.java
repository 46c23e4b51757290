/*
 * Renders one line of text built from a captured OrderFactory's symbol, chosen by kind: kind 0
 * gives a position quantity label, and any other kind gives a comment prompt.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.TextComponent;
import runtime.Composer;
import textjoin.Joiner;
import units.ThemeColors;

public final class PositionCommentContent implements Function2 {
    public final int kind;
    public final OrderFactory position;

    public PositionCommentContent(OrderFactory companion, int i) {
        this.kind = i;
        this.position = companion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        OrderFactory factory = position;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // The Integer flags feed shouldExecute twice: as bit 0, and as whether the low two
                // bits differ from 2. When it declines, the group is skipped and nothing is drawn.
                if (!composer.shouldExecute((((Integer) obj2).intValue() & 1), (((Integer) obj2).intValue() & 3) != 2)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // For the symbol ETH, the text is "Position quantity · ETH".
                    TextComponent.render("Position quantity \u00b7 ".concat(factory.symbol), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if (!composer2.shouldExecute((((Integer) obj2).intValue() & 1), (((Integer) obj2).intValue() & 3) != 2)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // For the symbol ETH this yields "Comment on $ETH…", drawn at the size from
                    // ThemeColors.sp(12) with its own flag values.
                    TextComponent.render(Joiner.join3("Comment on $", factory.symbol, "\u2026"), null, 0L, ThemeColors.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3072, 0, 131062);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
