package app.accounts

import app.api.AuthApiClient
import app.auth2.AuthResult
import app.auth2.AuthAction
import network.ApiResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/**
 * Per-session cache that collapses concurrent token refreshes for the same
 * (clientId, refreshToken) pair into a single in-flight request.
 */
internal class SessionCache(
    val tokenApi: AuthApiClient,
    val logger: Logger,
) {
    /**
     * Held across the whole refresh, including the network await, not just the map update.
     */
    val mutex = Mutex()
    /**
     * Map of token key (clientId, refreshToken) to its refresh request.
     * Must be accessed/mutated only while holding mutex
     */
    val deferredCache =
        mutableMapOf<AuthTokens, Deferred<ApiResult<AuthResult>>>()

    /**
     * None yields null, which never equals a key token, so it cannot count as the same tokens on
     * its own.
     */
    fun accessTokenOf(result: AuthResult): String? =
        when (val action = result.action) {
            is AuthAction.Token -> action.accessToken
            is AuthAction.Other -> action.tokens.accessToken
            AuthAction.None -> null
        }

    /**
     * Mirrors accessTokenOf so both tokens come from the same action variant.
     */
    fun refreshTokenOf(result: AuthResult): String? =
        when (val action = result.action) {
            is AuthAction.Token -> action.refreshToken
            is AuthAction.Other -> action.tokens.refreshToken
            AuthAction.None -> null
        }
}
