package app.wallet;

import com.rallydot.app.RallyActivity;

public final class ActivityProvider implements functions.Provider2 {
    public final int kind;
    public final RallyActivity activity;

    public ActivityProvider(RallyActivity rallyActivity, int kind) {
        this.kind = kind;
        this.activity = rallyActivity;
    }

    /**
     * Kind 0 returns q0's current value, kind 1 returns e(), and any other kind returns c().
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (androidx.lifecycle.b0_2) this.activity.q0.getValue();
            case 1:
                return this.activity.e();
            default:
                return this.activity.c();
        }
    }
}
