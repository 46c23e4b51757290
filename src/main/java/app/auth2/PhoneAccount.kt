/*
 * A linked account that holds only a phone number, which is non-null.
 */
package app.auth2

data class PhoneAccount(
    val phoneNumber: String
) : app.accounts.LinkedAccount
