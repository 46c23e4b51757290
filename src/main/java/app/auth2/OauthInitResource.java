/*
 * Stateless singleton that builds its serializer lazily once and returns the same one afterwards.
 * Any two instances compare equal.
 */
package app.auth2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;

public final class OauthInitResource {
    public static final OauthInitResource INSTANCE = new OauthInitResource();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new kotlinx.coroutines.debug.internal.b_2(9));

    public static KSerializer serializer() {
        // The first call forces the lazy value and later calls read the stored serializer. If
        // threads race, PUBLICATION mode keeps the first result.
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OauthInitResource;
    }

    public int hashCode() {
        return 2050821982;
    }

    public String toString() {
        return "OauthInitResource";
    }
}
