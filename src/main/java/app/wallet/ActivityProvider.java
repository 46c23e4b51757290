/*
 * Zero-argument function that, when invoked, reads one of three ViewModel-related objects from the
 * wrapped RallyActivity; kind, fixed at construction, picks which one.
 */
package app.wallet;

import com.rallydot.app.RallyActivity;

public final class ActivityProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Read on every invoke; any value other than 0 and 1, such as 2 or -1, falls to the
     * CreationExtras case.
     */
    public final int kind;
    public final RallyActivity activity;

    public ActivityProvider(RallyActivity rallyActivity, int kind) {
        this.kind = kind;
        this.activity = rallyActivity;
    }

    /**
     * Kind 0 returns the default ViewModel factory, kind 1 the ViewModelStore, and any other kind the CreationExtras.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
