/*
 * Serializable record of provider, redirect URI, code challenge and state code.
 */
package oauth

import kotlinx.serialization.Serializable

@Serializable
data class OAuthInitRequest(
    val provider: OAuthProvider,
    val redirectUri: String,
    val codeChallenge: String,
    val stateCode: String,
)
