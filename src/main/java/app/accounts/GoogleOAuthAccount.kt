/*
 * Google identity with required subject and email; name and both verification times may be null.
 */
package app.accounts

data class GoogleOAuthAccount(
    val subject: String,
    val email: String,
    val name: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : LinkedAccount
