/*
 * An IOException that carries an integer code next to its message; the message-only constructor
 * sets code 0, and the (message, code) constructor only reorders its arguments for the main one.
 */
package app.wallet;

import java.io.IOException;

public final class ApiException extends IOException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message) {
        this(0, message);
    }

    public ApiException(String message, int code) {
        this(code, message);
    }

    public final int getCode() {
        return code;
    }
}
