package io.ktor.utils.io

import app.accounts.AccessToken
import app.accounts.CustomAccessToken
import app.auth2.AccessTokenType
import model.EmailLoginRequest
import oauth.OAuthAuthenticateParams
import oauth.OAuthProvider
import otp.Email

/**
 * The app's request helpers of the auth API client (the release build moved them under a library
 * package): the route part, body and login method of a credential, and the same for a one-time
 * code destination.
 */
object z_2 {
    /** The authenticate route's path part for [request]. */
    @JvmStatic
    fun b(request: AccessToken): String = when (request) {
        is EmailLoginRequest -> "passwordless"
        is CustomAccessToken -> "custom_jwt_account"
        is OAuthAuthenticateParams -> "oauth"
        else -> throw IllegalArgumentException("Unsupported credential: ${request::class.simpleName}")
    }

    /** The authenticate request body for [request]. */
    @JvmStatic
    fun e(request: AccessToken): Map<String, String> = when (request) {
        is EmailLoginRequest -> mapOf("email" to request.address, "code" to request.code)
        is CustomAccessToken -> mapOf("token" to request.token)
        is OAuthAuthenticateParams -> mapOf("authorization_code" to request.authorizationCode, "code_verifier" to request.codeVerifier, "state_code" to request.stateCode)
        else -> throw IllegalArgumentException("Unsupported credential: ${request::class.simpleName}")
    }

    /** The login method a session from [request] is stored with. */
    @JvmStatic
    fun f(request: AccessToken): AccessTokenType = when (request) {
        is EmailLoginRequest -> AccessTokenType.EMAIL
        is CustomAccessToken -> AccessTokenType.CUSTOM_AUTH
        is OAuthAuthenticateParams -> AccessTokenType.OAUTH
        else -> throw IllegalArgumentException("Unsupported credential: ${request::class.simpleName}")
    }

    /** The one-time-code route's path part for [destination]. */
    @JvmStatic
    fun c(destination: Email): String = "passwordless"

    /** The one-time-code init body for [destination]. */
    @JvmStatic
    fun d(destination: Email): Map<String, String> = mapOf("email" to destination.address)

    /** The provider name the API uses. */
    @JvmStatic
    fun g(provider: OAuthProvider): String = provider.value
}
