package app.accounts

import app.auth2.AuthResult
import app.auth2.TokenRequest
import network.ApiResult

internal class RefreshTokenFetcher(
    private val clientId: String,
    private val refreshToken: String,
    private val tokenRequest: TokenRequest,
    private val cache: SessionCache,
) {
    /**
     * Makes one network call per invocation with no caching; deduplication is left to the caller.
     */
    suspend fun fetch(): ApiResult<AuthResult> {
        return cache.tokenApi.refreshTokens(
            clientId = clientId,
            refreshToken = refreshToken,
            request = tokenRequest,
        )
    }
}
