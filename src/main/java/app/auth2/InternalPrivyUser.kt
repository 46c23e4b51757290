package app.auth2

/**
 * Mutable lists, so linked accounts and MFA methods can change after construction.
 */
internal data class InternalPrivyUser(
    val id: String,
    val linkedAccounts: ArrayList<Account>,
    val mfaMethods: ArrayList<MfaMethod>,
)
