/*
 * Stateless AuthState singleton. Readiness is delegated to AuthStateDefaults, and every instance
 * equals every other.
 */
package app.auth2;

import support.AuthStateDefaults;

public final class Unauthenticated implements AuthState {
    public static final Unauthenticated INSTANCE = new Unauthenticated();

    @Override
    public boolean isReady() {
        return AuthStateDefaults.isReady(this);
    }

    public String toString() {
        return "Unauthenticated";
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Unauthenticated)) return false;
        return true;
    }

    public int hashCode() {
        // Constant hash, so instances that equals treats as one also hash alike.
        return -150066787;
    }
}
