/*
 * A serializable description of another user, with two optional address strings and optional OAuth
 * info as string keys to nullable strings. Every field defaults to null when absent.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.privy.network.TransferOtherUser")
data class TransferOtherUser(
    val embeddedWalletAddress: String? = null,
    val farcasterEmbeddedAddress: String? = null,
    val oAuthUserInfo: Map<String, String?>? = null
)
