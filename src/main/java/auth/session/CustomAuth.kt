package auth.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A custom auth linked account.
 **/
@Serializable(with = CustomAuthSerializer::class)
public data class CustomAuth(
    @SerialName("custom_user_id")
    val customUserId: String,
    @SerialName("first_verified_at")
    val firstVerifiedAt: Int?,
    @SerialName("latest_verified_at")
    val latestVerifiedAt: Int?,
) : LinkedAccount
