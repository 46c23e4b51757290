// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under the name R8 gave it here (kotlin.jvm.internal.x,
// FlingHandler: `x(0)`, the flag `e`); the Int argument is R8's constructor marker and is unused.
package kotlin.jvm.internal;

public final class x {
    public boolean e;

    public x(int unused) {
    }
}
