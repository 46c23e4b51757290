package app.accounts

/**
 * Authentication tokens.
 * @property accessToken The access token used for API requests.
 * @property refreshToken The refresh token that can be used to refresh the access token after it expires.
 */
data class AuthTokens(
    val accessToken: String,
    val refreshToken: String,
)
