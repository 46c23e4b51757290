/*
 * Wraps one phone number string as a LinkedAccount, compared by value.
 */
package app.accounts

data class PhoneAccount(val phoneNumber: String) : LinkedAccount
