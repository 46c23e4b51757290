package app.accounts

/**
 * The public auth state the app observes: loading while the stored session is restored, then
 * unauthenticated, unverified (a stored session not yet confirmed with the server) or
 * [Authenticated] with the user.
 */
sealed interface SessionState {
    object Loading : SessionState

    object Unauthenticated : SessionState

    /**
     * This is a class, not an object, so two Unverified values are not equal; match them with is.
     */
    class Unverified : SessionState

    companion object {
        /**
         * Authenticated is built through this function rather than a nested case, and its result
         * is app.accounts.Authenticated.
         */
        fun Authenticated(user: PrivyUser): SessionState = app.accounts.Authenticated(user)
    }
}

/** The public auth state under the name the start object and [Authenticated] use. */
typealias AuthState = SessionState
