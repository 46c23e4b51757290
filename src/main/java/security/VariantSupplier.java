/*
 * Supplier whose result depends on variant: it throws, returns a new DefaultHolder, returns a
 * random Base64 string, or returns a Class looked up by name.
 */
package security;

import com.google.common.base.Supplier;

import android.util.Base64;

public final class VariantSupplier implements Supplier {
    public final int variant;

    public VariantSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // Variant 0 always throws, so SentinelMemoizer uses such an instance only as a
                // marker compared by reference.
                throw new IllegalStateException();
            case 1:
                return new defaults.DefaultHolder();
            case 2:
                // 12 bytes encode to exactly 16 Base64 characters, because 12 is a multiple of 3
                // and so needs no padding.
                byte[] bytes = new byte[12];
                random.RandomSource.generator.nextBytes(bytes);
                // URL-safe alphabet without line wrapping
                return Base64.encodeToString(bytes, 10);
            default:
                try {
                    // Returns the Class object, not an instance; a failed lookup is rethrown as
                    // IllegalStateException.
                    return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
