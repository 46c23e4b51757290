package auth.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Discord linked account.
 **/
@Serializable(with = DiscordOAuthSerializer::class)
public data class DiscordOAuthAccount(
    val subject: String,
    val username: String,
    val email: String?,
    @SerialName("first_verified_at")
    val firstVerifiedAt: Int?,
    @SerialName("latest_verified_at")
    val latestVerifiedAt: Int?,
) : LinkedAccount
