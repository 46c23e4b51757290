/*
 * Stateless singleton whose serializer() returns one KSerializer, created lazily on the first call
 * and reused after.
 */
package app.auth2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class RefreshUserResource {
    public static final RefreshUserResource INSTANCE = new RefreshUserResource();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new kotlinx.coroutines.debug.internal.b_2(11));

    public static KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Any RefreshUserResource equals any other, so the fixed hash in the next method keeps the
        // hashes of equal objects equal.
        return obj instanceof RefreshUserResource;
    }

    public int hashCode() {
        return 1220219677;
    }

    public String toString() {
        return "RefreshUserResource";
    }
}
