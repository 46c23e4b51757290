package app.wallet;

import java.util.UUID;

/**
 * Supplies the starting value for one of 29 slots, chosen by caseIndex and passed through
 * a0.y_2.l. Any index above 28 takes the default branch and yields false.
 */
public final class ValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int caseIndex;

    public ValueSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return a0.y_2.l(null);
            case 1: return a0.y_2.l("0");
            case 2: return a0.y_2.l("0");
            // The random UUID suffix makes each invocation produce a different id, as in case 3.
            case 3: return a0.y_2.l("android-launch-" + UUID.randomUUID());
            case 4: return a0.y_2.l(null);
            case 5: return a0.y_2.l(false);
            case 6: return a0.y_2.l("all");
            case 7: return a0.y_2.l("");
            case 8: return a0.y_2.l("");
            case 9: return a0.y_2.l("gainers");
            case 10: return a0.y_2.l("");
            case 11: return a0.y_2.l("Latest");
            case 12: return a0.y_2.l(null);
            case 13: return a0.y_2.l(false);
            case 14: return a0.y_2.l("");
            case 15: return a0.y_2.l(false);
            case 16: return a0.y_2.l("Spot");
            case 17: return a0.y_2.l("");
            case 18: return a0.y_2.l(null);
            case 19: return a0.y_2.l("");
            case 20: return a0.y_2.l("android-comment-" + UUID.randomUUID());
            case 21: return a0.y_2.l(false);
            case 22: return a0.y_2.l("");
            case 23: return a0.y_2.l("");
            case 24: return a0.y_2.l("");
            case 25: return a0.y_2.l("");
            case 26: return a0.y_2.l("");
            case 27: return a0.y_2.l("");
            case 28: return a0.y_2.l("");
            default: return a0.y_2.l(false);
        }
    }
}
