/*
 * Passkey keyed by its credential ID, with an MFA enrollment flag and a non-null verifiedAt;
 * unlike the other linked accounts here, its first and latest verification times are Long rather
 * than Int.
 */
package app.accounts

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
) : LinkedAccount
