package valrinix

import kotlinx.serialization.Serializable

/** Response from the wallet authenticate API */
@Serializable
internal data class WalletAuthenticateResponse(
    val encryptedAuthorizationKey: EncryptedAuthorizationKey,
    val expiresAt: Long,
)
