/*
 * A linked passkey; its times are Long rather than Int as in the other account types, and its
 * device details may be null.
 */
package app.auth2

data class PasskeyAccount(
    val credentialId: String,
    val authenticatorName: String?,
    val createdWithBrowser: String?,
    val createdWithOs: String?,
    val createdWithDevice: String?,
    val publicKey: String?,
    val enrolledInMfa: Boolean,
    val verifiedAt: Long,
    val firstVerifiedAt: Long?,
    val latestVerifiedAt: Long?
) : app.accounts.LinkedAccount
