// Stands in for kotlin-stdlib's kotlin.jvm.internal.AdaptedFunctionReference in the form the
// decompiled bound reference app.reference.AddFunction extends it (arity, flags, owner, receiver e,
// name, signature). The real class implements FunctionBase<Object>, which Kotlin source cannot
// combine with Function1<.., Unit>, so this keeps only the reference data and its equality.
package kotlin.jvm.internal;

import java.io.Serializable;

public abstract class a_2 implements Serializable {
    public final int arity;
    public final int flags;
    public final Class owner;
    public final Object e;
    public final String name;
    public final String signature;

    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.arity = arity;
        this.flags = flags;
        this.owner = owner;
        this.e = receiver;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof a_2)) return false;
        a_2 other = (a_2) o;
        // A null owner throws here and in hashCode; kotlin-stdlib compares and hashes it
        // null-safely.
        return arity == other.arity && flags == other.flags && owner.equals(other.owner)
                && java.util.Objects.equals(e, other.e) && name.equals(other.name) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        int result = e != null ? e.hashCode() : 0;
        result = result * 31 + owner.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + signature.hashCode();
        result = result * 31 + arity;
        return result * 31 + flags;
    }
}
