/*
 * Discord identity with required subject and username; email and both verification times may be
 * null.
 */
package app.accounts

data class DiscordOAuthAccount(
    val subject: String,
    val username: String,
    val email: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : LinkedAccount
