package io.privy.sdk.oAuth

import android.app.Activity
import android.net.Uri
import oauth.OAuthFlowManager
import oauth.OAuthTokenExchangeResponse
import kotlin.coroutines.resume

/**
 * The activity the OAuth provider's page redirects back to. Its WebView client hands the redirect
 * URL to [n], which passes the code on to the login waiting in [OAuthFlowManager].
 */
open class PrivyRedirectActivity : Activity() {
    fun n(url: String) {
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("privy_oauth_code")
        val state = uri.getQueryParameter("privy_oauth_state")
        val continuation = OAuthFlowManager.pendingContinuation
        OAuthFlowManager.pendingContinuation = null
        continuation?.resume(
            if (code != null && state != null) Result.success(OAuthTokenExchangeResponse(code, state))
            else Result.failure(IllegalStateException("The OAuth redirect carries no code and state."))
        )
        finish()
    }
}
