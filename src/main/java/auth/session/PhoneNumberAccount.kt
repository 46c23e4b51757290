/*
 * Holds one linked phone number; PhoneNumberAccountSerializer defines its single-key encoded form.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = PhoneNumberAccountSerializer::class)
data class PhoneNumberAccount(
    val phoneNumber: String,
) : LinkedAccount
