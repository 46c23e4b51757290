/*
 * Stateless singleton exposing a serializer that is created once, on the first serializer() call,
 * and shared by later calls.
 */
package app.auth2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class RefreshSessionResource {
    public static final RefreshSessionResource INSTANCE = new RefreshSessionResource();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new kotlinx.coroutines.debug.internal.b_2(10));

    public static KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RefreshSessionResource;
    }

    public int hashCode() {
        // Fixed hash, consistent with equals, under which every RefreshSessionResource equals
        // every other.
        return -1129392096;
    }

    public String toString() {
        return "RefreshSessionResource";
    }
}
