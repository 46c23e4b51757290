/*
 * Stateless AuthState singleton whose readiness comes from AuthStateDefaults, as for NotReady and
 * Unauthenticated.
 */
package app.auth2;

import support.AuthStateDefaults;

public final class AuthenticatedUnverified implements AuthState {
    public static final AuthenticatedUnverified INSTANCE = new AuthenticatedUnverified();

    @Override
    public boolean isReady() {
        return AuthStateDefaults.isReady(this);
    }

    public String toString() {
        return "AuthenticatedUnverified";
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AuthenticatedUnverified)) return false;
        return true;
    }

    public int hashCode() {
        // Fixed hash that matches equals, under which any two instances are equal.
        return -1960455593;
    }
}
