package io.privy.sdk.oAuth

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import app.webview.PrivyWebViewClient
import oauth.OAuthFlowManager
import oauth.OAuthTokenExchangeResponse
import kotlin.coroutines.resume

/**
 * The activity the OAuth provider's page runs in: it opens the sign-in URL it is started with (the
 * intent's data) in a WebView whose client hands the redirect URL to [n], which passes the code on
 * to the login waiting in [OAuthFlowManager].
 */
open class PrivyRedirectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a URL in the intent's data there is nothing to open, so the activity closes at
        // once.
        val url = intent?.dataString ?: return finish()
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = PrivyWebViewClient(0, this@PrivyRedirectActivity)
            loadUrl(url)
        })
    }

    fun n(url: String) {
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("privy_oauth_code")
        val state = uri.getQueryParameter("privy_oauth_state")
        val continuation = OAuthFlowManager.pendingContinuation
        // The continuation is cleared before it resumes, so a second redirect cannot resume it
        // twice.
        OAuthFlowManager.pendingContinuation = null
        // A missing code or state fails the waiting login instead of leaving it suspended.
        continuation?.resume(
            if (code != null && state != null) Result.success(OAuthTokenExchangeResponse(code, state))
            else Result.failure(IllegalStateException("The OAuth redirect carries no code and state."))
        )
        finish()
    }
}
