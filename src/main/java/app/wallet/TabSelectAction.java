/*
 * Fires a tab selection by passing a fixed label, chosen by kind, to the captured onSelect
 * callback, and returns Unit.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabSelectAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;

    public TabSelectAction(int i, Function1 oneArgFunction) {
        this.kind = i;
        this.onSelect = oneArgFunction;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 map in order to Agents, Notifications, Share trades, Signal record, Token
        // benefits and Weekly league; for example, kind 3 sends "Signal record". Any other kind,
        // including a negative one, sends an empty string.
        switch (kind) {
            case 0:
                this.onSelect.invoke("Agents");
                break;
            case 1:
                this.onSelect.invoke("Notifications");
                break;
            case 2:
                this.onSelect.invoke("Share trades");
                break;
            case 3:
                this.onSelect.invoke("Signal record");
                break;
            case 4:
                this.onSelect.invoke("Token benefits");
                break;
            case 5:
                this.onSelect.invoke("Weekly league");
                break;
            default:
                this.onSelect.invoke("");
                break;
        }
        return Unit.INSTANCE;
    }
}
