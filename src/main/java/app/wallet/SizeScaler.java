/*
 * Scales an integer by a stored factor. When the selector field is 0 it returns value × factor /
 * 40, and otherwise value × factor / 32, using truncating int division.
 */
package app.wallet;

public final class SizeScaler implements kotlin.jvm.functions.Function1 {
    public final int divisor;
    public final int factor;

    /**
     * The first argument is the factor and the second the selector, the reverse of field order.
     * For example, new SizeScaler(3, 0) maps 80 to 240 / 40 = 6, while selector 1 maps it to 240 /
     * 32 = 7.
     */
    public SizeScaler(int n, int n2) {
        this.divisor = n2;
        this.factor = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.divisor;
        int n2 = (Integer)object;
        switch (n) {
            default: {
                // The product is formed before dividing, so large inputs can overflow int before
                // the division shrinks them.
                n = n2 * this.factor / 32;
                break;
            }
            case 0: {
                n = n2 * this.factor / 40;
            }
        }
        return n;
    }
}
