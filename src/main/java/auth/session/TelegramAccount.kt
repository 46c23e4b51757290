/*
 * Holds one linked Telegram identity: a required user id, optional profile strings and Int
 * timestamps, encoded by TelegramAccountSerializer.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = TelegramAccountSerializer::class)
data class TelegramAccount(
    val telegramUserId: String,
    val firstName: String?,
    val lastName: String?,
    val username: String?,
    val photoUrl: String?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?,
) : LinkedAccount
