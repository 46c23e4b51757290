package app.api

import app.accounts.AccessToken
import app.accounts.RefreshUserResult
import app.auth2.AccessTokenType
import app.auth2.AuthResult
import network.ApiResult

/**
 * The auth HTTP API the session code calls (shared.ApiClient in its auth role implements it).
 */
interface PrivyApiClient {
    suspend fun authenticate(request: AccessToken): ApiResult<AuthResult>

    suspend fun refreshSession(token: String, refreshToken: String, loginMethod: AccessTokenType): ApiResult<AuthResult>

    suspend fun fetchUserInfo(token: String): ApiResult<RefreshUserResult>

    suspend fun logout(token: String): ApiResult<Any>
}
