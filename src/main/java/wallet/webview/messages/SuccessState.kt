/*
 * A success IFrameResponse wrapping a WalletResponse, printed as Success(value=...).
 */
package wallet.webview.messages

data class SuccessState(
    val value: WalletResponse,
): IFrameResponse {
    override fun toString(): String = "Success(value=$value)"
}
