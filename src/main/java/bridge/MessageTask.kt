package bridge

import app.webview2.PrivyWebView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Handles one message the wallet page posted to the bridge, on the web view's scope. */
class MessageTask(
    completion: Continuation<*>?,
    private val webView: WalletWebView,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the message goes to the web view's lookup by request id.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        webView.handleMessage(message)
    }
}
