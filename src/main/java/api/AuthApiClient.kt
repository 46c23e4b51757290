package api

import app.accounts.AccessToken
import app.accounts.RefreshUserResult
import app.api.PrivyApiClient
import app.auth2.AccessTokenType
import app.auth2.AuthResult
import network.ApiResult
import oauth.OAuthInitRequest
import otp.Email

/**
 * The auth HTTP API under the method names of the SDK's compiled request frames
 * (app.auth2.AuthContinuationG to L): each name is one route of [PrivyApiClient].
 */
interface AuthApiClient : PrivyApiClient {
    /** passwordless/init: sends a one-time code to [destination]. */
    suspend fun requestOtp(destination: Email): ApiResult<Any>

    /** oauth/init: starts an OAuth login. */
    suspend fun startOAuth(request: OAuthInitRequest): ApiResult<Any>

    /** Logs in with [request] (authenticate). */
    suspend fun requestWithAccessToken(request: AccessToken): ApiResult<AuthResult> = authenticate(request)

    /** Refreshes the session of [token] and [refreshToken] (sessions). */
    suspend fun requestWithTokenType(
        token: String,
        refreshToken: String,
        loginMethod: AccessTokenType,
    ): ApiResult<AuthResult> = refreshSession(token, refreshToken, loginMethod)

    /** Sends a one-time code (unauthorized request). */
    suspend fun sendRequest(destination: Email): ApiResult<Any> = requestOtp(destination)

    /** Ends the session of [token] (sessions/logout). */
    suspend fun sendAuthorizedRequest(token: String): ApiResult<Any> = logout(token)

    /** Starts an OAuth login (unauthorized request with a response to read). */
    suspend fun fetchResponse(request: OAuthInitRequest): ApiResult<Any> = startOAuth(request)

    /** The current user of [token] (users/me). */
    suspend fun fetchAuthorizedResponse(token: String): ApiResult<RefreshUserResult> = fetchUserInfo(token)
}
