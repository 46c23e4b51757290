/*
 * Stateless AuthState singleton. Its isReady uses the same AuthStateDefaults helper as the other
 * state objects.
 */
package app.auth2;

import support.AuthStateDefaults;

public final class NotReady implements AuthState {
    public static final NotReady INSTANCE = new NotReady();

    @Override
    public boolean isReady() {
        return AuthStateDefaults.isReady(this);
    }

    public String toString() {
        return "NotReady";
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NotReady)) return false;
        return true;
    }

    public int hashCode() {
        // Constant hash, consistent with equals treating every instance alike.
        return -959398647;
    }
}
