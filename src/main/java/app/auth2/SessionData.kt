package app.auth2

/**
 * The live session: the user and the tokens that authenticate it, with the method used to log in.
 */
data class SessionData(
    val user: InternalPrivyUser,
    val accessToken: String,
    val refreshToken: String,
    val identityToken: String?,
    val authMethod: AccessTokenType,
) {
    /** The same user, read under the name the public user object uses. */
    val userInfo: InternalPrivyUser
        get() = user
}
