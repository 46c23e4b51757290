package i9

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding of the message in a Solana signMessage call.
 */
@Serializable
enum class DependencyProvider {
    /**
     * Serialized as the lowercase string "base64"; it is the only encoding.
     */
    @SerialName("base64") Base64,
}
