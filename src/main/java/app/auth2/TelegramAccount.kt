/*
 * A linked Telegram account whose user id is required and all other fields nullable.
 */
package app.auth2

data class TelegramAccount(
    val telegramUserId: String,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    val photoUrl: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : app.accounts.LinkedAccount
