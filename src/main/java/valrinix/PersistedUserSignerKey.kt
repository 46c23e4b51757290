package valrinix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Stored signer key with expiration */
@Serializable
@SerialName("io.privy.wallet.valrinix.PersistedUserSignerKey")
data class PersistedUserSignerKey(val privateKeyBase64: String, val expiresAtMs: Long)
