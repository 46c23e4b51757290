package support

import app.auth2.AuthState
import app.auth2.NotReady

/**
 * Shared default of [AuthState.isReady]: every state but NotReady means the auth state is known.
 */
object AuthStateDefaults {
    @JvmStatic
    fun isReady(state: AuthState): Boolean = state !is NotReady
}
