package app.wallet

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

/** Denies every permission request coming from web content. */
class PermissionDenyingChromeClient : WebChromeClient() {
    /**
     * No prompt is shown, so every request from the page is refused.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        request.deny()
    }
}
