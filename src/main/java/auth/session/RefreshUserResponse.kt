/*
 * Pairs a required user with a nullable identity token, decoded by RefreshUserResponseSerializer.
 */
package auth.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RefreshUserResponseSerializer::class)
internal data class RefreshUserResponse(
    val user: PrivyUserResponse,
    @SerialName("identity_token")
    val identityToken: String?,
)
