package app.storage

import app.auth2.AccessTokenType
import kotlinx.serialization.Serializable

/**
 * The persisted part of a session: the tokens and the login method, without the user.
 */
@Serializable
data class StoredSession(
    val accessToken: String,
    val refreshToken: String,
    val authMethod: AccessTokenType,
    val identityToken: String?,
)
