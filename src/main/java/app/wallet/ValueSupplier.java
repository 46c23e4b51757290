/*
 * Factory for initial Compose state holders, each created new on every invoke so that no holder is
 * shared between callers. The index is fixed at construction, so one instance always produces the
 * same kind of starting value.
 */
package app.wallet;

import java.util.UUID;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Supplies the starting value for one of 29 slots, chosen by caseIndex and passed through
 * SnapshotStateKt.mutableStateOf. Any index above 28 takes the default branch and yields false.
 */
public final class ValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int caseIndex;

    /**
     * Negative indexes also fall to the default branch, so new ValueSupplier(-1) yields a holder
     * containing false.
     */
    public ValueSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Holds null; cases 4, 12 and 18 start the same way.
            case 0: return SnapshotStateKt.mutableStateOf(null);
            // Starts from the string "0", not a number, as does case 2.
            case 1: return SnapshotStateKt.mutableStateOf("0");
            case 2: return SnapshotStateKt.mutableStateOf("0");
            // A new random UUID is drawn on each invoke, so two calls with index 3 give different
            // strings, both starting with android-launch-.
            case 3: return SnapshotStateKt.mutableStateOf("android-launch-" + UUID.randomUUID());
            case 4: return SnapshotStateKt.mutableStateOf(null);
            case 5: return SnapshotStateKt.mutableStateOf(false);
            case 6: return SnapshotStateKt.mutableStateOf("all");
            // Starts empty, as do cases 8, 10, 14, 17, 19 and 22 to 28.
            case 7: return SnapshotStateKt.mutableStateOf("");
            case 8: return SnapshotStateKt.mutableStateOf("");
            case 9: return SnapshotStateKt.mutableStateOf("gainers");
            case 10: return SnapshotStateKt.mutableStateOf("");
            case 11: return SnapshotStateKt.mutableStateOf("Latest");
            case 12: return SnapshotStateKt.mutableStateOf(null);
            case 13: return SnapshotStateKt.mutableStateOf(false);
            case 14: return SnapshotStateKt.mutableStateOf("");
            case 15: return SnapshotStateKt.mutableStateOf(false);
            case 16: return SnapshotStateKt.mutableStateOf("Spot");
            case 17: return SnapshotStateKt.mutableStateOf("");
            case 18: return SnapshotStateKt.mutableStateOf(null);
            case 19: return SnapshotStateKt.mutableStateOf("");
            // Like case 3, each invoke draws a new UUID, here with the android-comment- prefix.
            case 20: return SnapshotStateKt.mutableStateOf("android-comment-" + UUID.randomUUID());
            case 21: return SnapshotStateKt.mutableStateOf(false);
            case 22: return SnapshotStateKt.mutableStateOf("");
            case 23: return SnapshotStateKt.mutableStateOf("");
            case 24: return SnapshotStateKt.mutableStateOf("");
            case 25: return SnapshotStateKt.mutableStateOf("");
            case 26: return SnapshotStateKt.mutableStateOf("");
            case 27: return SnapshotStateKt.mutableStateOf("");
            case 28: return SnapshotStateKt.mutableStateOf("");
            default: return SnapshotStateKt.mutableStateOf(false);
        }
    }
}
