package app.accounts

import app.auth2.SessionData
import kotlinx.coroutines.flow.StateFlow

/** A block run with the current, refreshed session. */
typealias AuthenticatedBlock = suspend (SessionData) -> Result<Any?>

/**
 * The app-facing session API: the public auth state, authenticated calls, refresh and sign-out.
 */
interface SessionRepository {
    val sessionState: StateFlow<SessionState>

    // The block's Result comes back untyped. runWithAuth's cast is unchecked, so a wrong T fails
    // only where the value is used.
    suspend fun withAuthentication(block: AuthenticatedBlock): Result<Any?>

    /** [withAuthentication], typed by the block's result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runWithAuth(block: suspend (SessionData) -> Result<T>): Result<T> =
        withAuthentication(block) as Result<T>

    suspend fun refresh(): SessionState

    suspend fun signOut()

    suspend fun fetchAuthTokens(): Result<SessionData>

    fun mapAuthState(state: app.auth2.AuthState): SessionState
}
