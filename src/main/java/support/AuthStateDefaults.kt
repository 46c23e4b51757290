package support

import app.auth2.AuthState
import app.auth2.Unauthenticated

/**
 * Shared default of [AuthState.isReady]: the auth state is known once the user is authenticated or
 * unauthenticated. NotReady and AuthenticatedUnverified (a stored session the server has not yet
 * confirmed) are not, so restoreStoredSession still runs for them.
 */
object AuthStateDefaults {
    /**
     * Only these two count as ready; a new AuthState subtype is not ready unless it is added here.
     */
    @JvmStatic
    fun isReady(state: AuthState): Boolean = state is AuthState.Authenticated || state is Unauthenticated
}
