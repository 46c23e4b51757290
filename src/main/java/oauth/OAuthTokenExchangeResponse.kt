package oauth

/**
 * What the OAuth redirect hands back to the suspended login: the authorization code and the
 * state code it was issued for.
 */
data class OAuthTokenExchangeResponse(
    val authorizationCode: String,
    val stateCode: String,
)
