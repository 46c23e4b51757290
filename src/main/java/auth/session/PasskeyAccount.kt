/*
 * Holds one passkey linked to an account: a required credential id, optional descriptive strings,
 * an MFA flag and Long timestamps, all encoded by PasskeyAccountSerializer.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = PasskeyAccountSerializer::class)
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
    val latestVerifiedAt: Long?,
) : LinkedAccount
