/*
 * A user id with mutable lists of linked accounts and MFA methods.
 */
package app.auth2

data class InternalPrivyUser(
    val id: String,
    val linkedAccounts: ArrayList<app.accounts.LinkedAccount>,
    val mfaMethods: ArrayList<auth.session.MfaMethod>,
)
