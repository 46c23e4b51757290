package app.auth2;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Carries a single token string.
 */
public final class TokenRequest {
    public final String token;

    // seen holds one bit per deserialized field; bit 0 is token
    public TokenRequest(int seen, String token) {
        // Bit 0 clear means token was absent from the input, so construction fails.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TokenRequestSerializer.INSTANCE.getDescriptor());
            // the call above always throws
            throw null;
        }
        this.token = token;
    }

    /**
     * Direct constructor that skips the field presence check.
     */
    public TokenRequest(String str) {
        this.token = str;
    }
}
