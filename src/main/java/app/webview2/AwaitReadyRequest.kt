package app.webview2

class AwaitReadyRequest(private val bridge: PrivyWebView) {

    /**
     * Waits until the web view reports ready; the outcome is not used.
     */
    suspend fun run() {
        // The returned result is discarded, so a failed ready check does not stop the caller.
        bridge.awaitReadyThenSync()
    }
}
