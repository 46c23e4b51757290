/*
 * A linked Twitter account; subject and username are required, and every other field may be null.
 */
package app.auth2

data class TwitterOAuthAccount(
    val subject: String,
    val username: String,
    val name: String?,
    val email: String?,
    val profilePictureUrl: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : app.accounts.LinkedAccount
