package auth.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An email address linked account.
 **/
@Serializable(with = EmailSerializer::class)
public data class EmailAddressAccount(
    @SerialName("address")
    val emailAddress: String,
) : LinkedAccount
