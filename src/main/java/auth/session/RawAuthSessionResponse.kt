/*
 * Carries an auth session reply: an optional user and tokens plus a required session update
 * action, all decoded by RawAuthSessionResponseSerializer.
 */
package auth.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RawAuthSessionResponseSerializer::class)
internal data class RawAuthSessionResponse(
    val user: PrivyUserResponse?,
    val token: String?,
    @SerialName("refresh_token")
    val refreshToken: String?,
    @SerialName("session_update_action")
    val sessionUpdateAction: String,
    @SerialName("identity_token")
    val identityToken: String?,
)
