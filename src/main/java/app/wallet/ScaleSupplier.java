/*
 * Converts a fixed integer scale into a float fraction of 10000; for example, 2500 gives 0.25.
 */
package app.wallet;

public final class ScaleSupplier implements kotlin.jvm.functions.Function0 {
    public final int scale;

    public ScaleSupplier(int i) {
        this.scale = i;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(this.scale / 10000.0f);
    }
}
