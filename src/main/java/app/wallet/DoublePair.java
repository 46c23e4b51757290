/*
 * A mutable pair of doubles; both fields stay 0.0 until set.
 */
package app.wallet;

public final class DoublePair {
    public double first;
    public double second;
}
