/*
 * Sends one session refresh request through the cache's tokenApi with the client id, refresh token
 * and login method, and returns the reply as an ApiResult<AuthResult>.
 */
package app.accounts

import app.auth2.AuthResult
import app.auth2.AccessTokenType
import network.ApiResult

internal class RefreshTokenFetcher(
    private val clientId: String,
    private val refreshToken: String,
    private val tokenRequest: AccessTokenType,
    private val cache: SessionCache,
) {
    /**
     * CachedRefreshCoordinator calls this inside async while it holds the session cache mutex.
     */
    suspend fun fetch(): ApiResult<AuthResult> {
        return cache.tokenApi.refreshSession(
            token = clientId,
            refreshToken = refreshToken,
            loginMethod = tokenRequest,
        ) as ApiResult<AuthResult>
    }
}
