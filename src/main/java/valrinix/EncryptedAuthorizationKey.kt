package valrinix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Encrypted authorization key returned from the wallet authenticate API */
@Serializable
@SerialName("io.privy.wallet.valrinix.EncryptedAuthorizationKey")
internal data class EncryptedAuthorizationKey(
    @SerialName("encryption_type") val encryptionType: String,
    @SerialName("encapsulated_key") val encapsulatedKey: String,
    @SerialName("ciphertext") val ciphertext: String,
)
