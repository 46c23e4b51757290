/*
 * Holds one linked Google OAuth identity; its encoded form is defined by GoogleOAuthSerializer,
 * not by default serialization.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = GoogleOAuthSerializer::class)
data class GoogleOAuthAccount(
    val subject: String,
    val email: String,
    val name: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?,
) : LinkedAccount
