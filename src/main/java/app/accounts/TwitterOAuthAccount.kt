/*
 * Twitter identity with required subject and username; name, email, picture URL and both
 * verification times may be null.
 */
package app.accounts

data class TwitterOAuthAccount(
    val subject: String,
    val username: String,
    val name: String?,
    val email: String?,
    val profilePictureUrl: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : LinkedAccount
