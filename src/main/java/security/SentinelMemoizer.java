/*
 * Supplier that calls its delegate once, then swaps the delegate field for the shared SENTINEL.
 * After that the original supplier is no longer referenced and later calls return the cached
 * value. The volatile delegate is written after value, so a thread that reads SENTINEL also sees
 * the stored value.
 */
package security;

import com.google.common.base.Supplier;

public final class SentinelMemoizer implements Supplier {
    /**
     * A VariantSupplier whose get throws; it is only compared by reference here and never called.
     */
    public static final VariantSupplier SENTINEL = new VariantSupplier(0);
    public final Object lock = new Object();
    public volatile Supplier delegate;
    public Object value;

    public SentinelMemoizer(Supplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        Supplier supplier = this.delegate;
        VariantSupplier variantSupplier = SENTINEL;
        if (supplier != variantSupplier) {
            synchronized (this.lock) {
                if (this.delegate != variantSupplier) {
                    // If the delegate throws, the field keeps the delegate and the next get calls
                    // it again.
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.delegate = variantSupplier;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object current = this.delegate;
        if (current == SENTINEL) {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            obj = sb2.toString();
        } else {
            obj = current;
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
