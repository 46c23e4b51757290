/*
 * A failure IFrameResponse holding an error type string and message text.
 */
package wallet.webview.messages

data class ErrorState(
    val type: String,
    val message: String,
): IFrameResponse {
    override fun toString(): String = "Error(type=$type, message=$message)"
}
