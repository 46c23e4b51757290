/*
 * Forwards each message posted from page JavaScript to the given callback.
 */
package app.webview2

import android.webkit.JavascriptInterface

class JsBridge(
    private val onMessage: (String) -> Unit
) {
    @JavascriptInterface
    fun postMessage(message: String) {
        onMessage(message)
    }
}
