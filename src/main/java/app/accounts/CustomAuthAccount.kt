/*
 * Custom-auth link holding a user ID string and two nullable verification times.
 */
package app.accounts

data class CustomAuthAccount(
    val customUserId: String,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : LinkedAccount
