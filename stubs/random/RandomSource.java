// Stands in for media3 DefaultPlaybackSessionManager's shared Random, which the session-id
// generator (VariantSupplier variant 2) draws from.
package random;

import java.util.Random;

public final class RandomSource {
    public static final Random generator = new Random();

    private RandomSource() {
    }
}
