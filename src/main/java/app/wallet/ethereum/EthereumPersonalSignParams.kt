package app.wallet.ethereum

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the personal_sign message is written: hex digits without 0x, or plain UTF-8 text.
 */
@Serializable
enum class MessageEncoding {
    /**
     * SerialName fixes the wire form, "hex" or "utf-8", so renaming these constants leaves the
     * JSON unchanged.
     */
    @SerialName("hex") HEX,
    @SerialName("utf-8") UTF8,
}

/**
 * Params of the Wallet API personal_sign call.
 */
@Serializable
data class EthereumPersonalSignParams(
    val message: String,
    val encoding: MessageEncoding,
)

/**
 * Result of the Wallet API personal_sign call.
 */
@Serializable
data class EthereumPersonalSignData(
    val signature: String,
    val encoding: String? = null,
)
