/*
 * Supplies an initial setting read from shared preferences. Mode 0 gives the stored "period"
 * string, and any other mode gives the stored "window" int.
 */
package app.wallet;

import android.content.SharedPreferences;

public final class PreferenceReaderAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SharedPreferences preferences;

    public PreferenceReaderAction(SharedPreferences object, int n) {
        this.mode = n;
        this.preferences = object;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                // The window defaults to 60 when unset, is passed through
                // JsonUtils.normalizeWindow, and is wrapped in a new a0.g0_2.
                return new a0.g0_2(JsonUtils.normalizeWindow(this.preferences.getInt("window", 60)));
            }
            // Mode 0 falls out of the switch to the period code below.
            case 0: 
        }
        SharedPreferences sharedPreferences = this.preferences;
        String string = "1D";
        String string2 = sharedPreferences.getString("period", "1D");
        // Only 1D, 7D and 1M are accepted. Any other stored value, for example 3M, is replaced by
        // the 1D default, and a missing key also yields 1D.
        if (kotlin.collections.CollectionsKt.contains(kotlin.collections.CollectionsKt.listOf(new String[]{"1D", "7D", "1M"}), string2)) {
            string = string2;
        }
        return a0.y_2.l(string);
    }
}
