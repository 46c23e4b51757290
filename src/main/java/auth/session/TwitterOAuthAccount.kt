package auth.session

import kotlinx.serialization.Serializable

/**
 * Serialized by TwitterOAuthAccountSerializer; subject and username are required.
 */
@Serializable(with = TwitterOAuthAccountSerializer::class)
data class TwitterOAuthAccount(
    val subject: String,
    val username: String,
    val name: String?,
    val email: String?,
    val profilePictureUrl: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?,
) : LinkedAccount
