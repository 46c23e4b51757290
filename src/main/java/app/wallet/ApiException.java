package app.wallet;

import java.io.IOException;

/**
 * An IOException that also carries a numeric response code.
 */
public final class ApiException extends IOException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
