/*
 * After each page load, this client flags the page as running inside the native Android host and
 * starts Privy initialization unless the network state already reports it initialized.
 */
package app.webview2

import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.launch

internal class PrivyWebViewClient(
    private val client: PrivyWebView,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        webView.evaluateJavascript("window.PRIVY_NATIVE_ANDROID = true;", null)

        // Only initialize if that has not already happened.
        if (client.networkStateManager.currentState().isInitialized) return

        // Initialization runs in the client's coroutine scope, so this callback returns without
        // waiting for it.
        client.scope.launch {
            client.initializePrivy()
        }
    }
}
