package app.auth2

/**
 * Internal auth state. The stateless states are the Java objects [NotReady], [Unauthenticated]
 * and [AuthenticatedUnverified]; [Authenticated] carries the live session.
 */
interface AuthState {
    fun isReady(): Boolean

    /**
     * A data class, so two Authenticated states with equal sessions compare equal.
     */
    data class Authenticated(val session: SessionData) : AuthState {
        override fun isReady(): Boolean = support.AuthStateDefaults.isReady(this)
    }

    companion object {
        @JvmField val NotReady: AuthState = app.auth2.NotReady.INSTANCE
        @JvmField val Unauthenticated: AuthState = app.auth2.Unauthenticated.INSTANCE
        @JvmField val AuthenticatedUnverified: AuthState = app.auth2.AuthenticatedUnverified.INSTANCE
    }
}
