/*
 * Holds the type and message of an error reply from the wallet page, serialized under a fixed
 * name.
 */
package wallet.webview.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.privy.wallet.webview.PrivyIFrameErrorResponse.ErrorData")
data class ErrorData(
    val type: String,
    val message: String,
)
