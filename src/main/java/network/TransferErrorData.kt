/*
 * The serializable payload under the error body's "data" key. Every field is nullable with a null
 * default, so a JSON object missing any of them still decodes.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.privy.network.TransferErrorData")
data class TransferErrorData(
    val nonce: String? = null,
    val subject: String? = null,
    val otherUser: TransferOtherUser? = null,
    val account: TransferConflictingAccount? = null
)
