package app.auth2

/**
 * The server's instruction for the stored session, from "session_update_action".
 */
sealed class SessionUpdate

/** "clear": the session ends and the user is logged out. */
object ClearSession : SessionUpdate()

/** "ignore": keep the current session, taking whichever fresh tokens the response carries. */
data class IgnoreSession(
    val freshAccessToken: String?,
    val freshRefreshToken: String?,
    val freshIdentityToken: String?,
) : SessionUpdate()

/** "set": store the new tokens. */
data class SetSession(val tokens: SessionTokens) : SessionUpdate()

/** The token triple of a session. */
data class SessionTokens(
    val accessToken: String,
    val refreshToken: String,
    val identityToken: String?,
)

/**
 * A parsed authenticate or refresh response: the user (null only with a clear action), the
 * session update and the login method it is for.
 */
data class AuthResult(
    val user: InternalPrivyUser?,
    val update: SessionUpdate,
    val authMethod: AccessTokenType,
)
