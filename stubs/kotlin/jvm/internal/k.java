// Stand-in for compose-ui's Velocity(x, y) factory (VelocityKt) under the name R8 gave it here
// (kotlin.jvm.internal.k, FlingHandler): a(x, y) = the packed Velocity (x in the high 32 bits, y in the low).
package kotlin.jvm.internal;

public final class k {
    private k() {
    }

    public static long a(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
