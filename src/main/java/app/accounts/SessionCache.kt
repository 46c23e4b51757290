package app.accounts

import app.api.PrivyApiClient
import app.auth2.AuthResult
import app.auth2.AccessTokenType
import app.auth2.ClearSession
import app.auth2.IgnoreSession
import app.auth2.SetSession
import logging.Logger
import network.ApiResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/**
 * Per-session cache that collapses concurrent token refreshes for the same
 * (clientId, refreshToken) pair into a single in-flight request.
 */
internal class SessionCache(
    val tokenApi: PrivyApiClient,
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
        when (val action = result.update) {
            is IgnoreSession -> action.freshAccessToken
            is SetSession -> action.tokens.accessToken
            ClearSession -> null
        }

    /**
     * Mirrors accessTokenOf so both tokens come from the same action variant.
     */
    fun refreshTokenOf(result: AuthResult): String? =
        when (val action = result.update) {
            is IgnoreSession -> action.freshRefreshToken
            is SetSession -> action.tokens.refreshToken
            ClearSession -> null
        }

    /**
     * Refreshes the session for these tokens; concurrent calls with the same tokens share one
     * request (see CachedRefreshCoordinator).
     */
    suspend fun refreshSession(
        accessToken: String,
        refreshToken: String,
        authMethod: AccessTokenType,
    ): ApiResult<AuthResult> = CachedRefreshCoordinator(accessToken, refreshToken, this, authMethod).refresh()
}
