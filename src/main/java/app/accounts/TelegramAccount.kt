/*
 * Telegram identity keyed by a user ID string; names, username, photo URL and both verification
 * times are optional.
 */
package app.accounts

data class TelegramAccount(
    val telegramUserId: String,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    val photoUrl: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?
) : LinkedAccount
