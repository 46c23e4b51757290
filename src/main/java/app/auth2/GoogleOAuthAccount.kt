/*
 * A linked Google account whose subject and email are non-null.
 */
package app.auth2

data class GoogleOAuthAccount(
    val subject: String,
    val email: String,
    val name: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : app.accounts.LinkedAccount
