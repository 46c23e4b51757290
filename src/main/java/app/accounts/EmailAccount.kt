/*
 * Wraps one email address string as a LinkedAccount, compared by value.
 */
package app.accounts

data class EmailAccount(val emailAddress: String) : LinkedAccount
