/*
 * Stateless singleton whose serializer is built on first use and then reused. All instances are
 * equal and share one fixed hash.
 */
package app.auth2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class LogoutSessionResource {
    public static final LogoutSessionResource INSTANCE = new LogoutSessionResource();
    /**
     * PUBLICATION mode may run the initializer in several racing threads, but every caller gets
     * the first value stored.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new kotlinx.coroutines.debug.internal.b_2(8));

    public static KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof LogoutSessionResource;
    }

    public int hashCode() {
        return -1948872893;
    }

    public String toString() {
        return "LogoutSessionResource";
    }
}
