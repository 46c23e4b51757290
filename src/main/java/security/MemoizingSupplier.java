/*
 * Supplier that calls its delegate once and afterwards returns the cached value, using
 * double-checked locking. initialized is volatile and is written after value, so a reader that
 * sees it true also sees value.
 */
package security;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final transient Object lock = new Object();
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier supplier) {
        this.delegate = supplier;
    }

    /**
     * lock, initialized and value are transient, so deserialization would leave lock null;
     * returning a fresh instance restores them, and the value is computed again on the first get.
     */
    private Object readResolve() {
        return new MemoizingSupplier(this.delegate);
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    // If delegate.get throws, initialized stays false and the next get calls it
                    // again; a null result is cached like any other value.
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (this.initialized) {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            obj = sb2.toString();
        } else {
            obj = this.delegate;
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
