/*
 * Serializable reply carrying a single success flag. Its equality, hashing and text are built from
 * that flag alone.
 */
package app.auth2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final /* data */ class OtpInitResponse {
    /**
     * Companion.serializer() returns OtpInitResponseSerializer.INSTANCE, the serializer used for
     * this type.
     */
    public static final Companion Companion = new Companion();
    public final boolean success;

    // seen holds one bit per deserialized field; bit 0 is success
    public OtpInitResponse(int seen, boolean success) {
        // Example: seen = 0 gives 0 & 1 = 0, so the missing-field exception fires with required
        // mask 1. seen = 1 passes and the flag is stored.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, OtpInitResponseSerializer.INSTANCE.getDescriptor());
            // the call above always throws
            throw null;
        }
        this.success = success;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtpInitResponse)) {
            return false;
        }
        OtpInitResponse otpInitResponse = (OtpInitResponse) obj;
        return this.success == otpInitResponse.success;
    }

    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    public String toString() {
        return "OtpInitResponse(success=" + this.success + ')';
    }
}
