/*
 * Error reply tying a request id and request type to ErrorData.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable
data class PrivyIFrameErrorResponse(
    val requestId: String,
    val event: RequestType,
    val error: ErrorData,
)
