/*
 * Bundles provider, authorization code, code verifier and state into one AccessToken.
 */
package oauth

import app.accounts.AccessToken

data class OAuthAuthenticateParams(
    val provider: OAuthProvider,
    val authorizationCode: String,
    val codeVerifier: String,
    val stateCode: String,
) : AccessToken
