/*
 * Hands out OtpInitResponseSerializer.INSTANCE as the serializer reached through
 * OtpInitResponse.Companion.
 */
package app.auth2;

import kotlinx.serialization.KSerializer;

public final class Companion {
    public final KSerializer serializer() {
        return OtpInitResponseSerializer.INSTANCE;
    }
}
