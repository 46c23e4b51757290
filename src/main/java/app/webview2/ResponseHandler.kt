/*
 * Lets the bridge's response handling be passed wherever a function from IFrameResponse is
 * expected.
 */
package app.webview2

import wallet.webview.messages.IFrameResponse

class ResponseHandler(
    private val bridge: PrivyWebView,
) : (IFrameResponse) -> Any? {
    override fun invoke(iFrameResponse: IFrameResponse): Any? {
        return bridge.handleResponse(iFrameResponse)
    }
}
