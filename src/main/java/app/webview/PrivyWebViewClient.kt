/*
 * Handles WebView load events in one of two modes chosen by type. Type 0 treats p as
 * PrivyRedirectActivity: errors go to the default WebViewClient, and non-web links are opened or
 * forwarded instead of loaded. Any other type treats p as a MutableState holding a callback that
 * runs on main-frame failures, and it keeps navigation to a fixed list of hosts.
 */
package app.webview

import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.tasks.DispatchRunnable
import io.privy.sdk.oAuth.PrivyRedirectActivity
import java.net.URI
import java.util.Locale

class PrivyWebViewClient(val type: Int, val p: Any) : WebViewClient() {
    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        response: WebResourceResponse,
    ) {
        when (type) {
            0 -> super.onReceivedHttpError(view, request, response)
            else -> {
                // Only status 400 and above counts, and only on the main frame or one of the two
                // listed hosts. The state is then posted to the view in a DispatchRunnable rather
                // than called here.
                if (response.statusCode >= 400) {
                    if (request.run { isForMainFrame || (url.host == "api.coingecko.com") || (url.host == "widgets.coingecko.com") }) {
                        view.post(DispatchRunnable(17, p as MutableState<() -> Unit>))
                    }
                }
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        when (type) {
            0 -> super.onReceivedError(view, request, error)
            else -> {
                // Errors in subresources are ignored.
                if (request.isForMainFrame) {
                    (p as MutableState<() -> Unit>).value.invoke()
                }
            }
        }
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        when (type) {
            0 -> {
                super.onReceivedSslError(view, handler, error)
            }
            else -> {
                // Cancelling aborts the load instead of going on past the certificate problem.
                handler.cancel()
                (p as MutableState<() -> Unit>).value.invoke()
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        when (type) {
            0 -> {
                with(p as PrivyRedirectActivity) {
                    val url = request.url
                    when (url.scheme?.lowercase(Locale.ROOT)) {
                        // Returning false lets the WebView load web links and scheme-less URLs
                        // itself.
                        null, "http", "https" -> return false
                        "tg", "tgapp" -> {
                            // Failures, such as no app handling the link, are swallowed, and the
                            // URL still counts as handled.
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, url)
                                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                                )
                            } catch (e: Exception) {
                            }
                        }
                        else -> {
                            // Other schemes go to n only when they carry this query parameter;
                            // without it they are dropped.
                            if (url.getQueryParameter("privy_oauth_code") != null) {
                                n(url.toString())
                            }
                        }
                    }
                }
                return true
            }
            else -> {
                // Only secure links to the allowed widget hosts stay inside the WebView.
                val check =
                    request.url.toString()
                        .runCatching {
                            // A URL that does not parse gives false. So does https on port 8443,
                            // since only the default port and 443 pass.
                            val uri = URI(this)
                            uri.scheme == "https" &&
                                uri.userInfo == null &&
                                uri.port in arrayOf(-1, 443) &&
                                uri.host in
                                arrayOf(
                                    "www.geckoterminal.com",
                                    "widgets.coingecko.com",
                                )
                        }.getOrDefault(false)
                // The result is inverted because true tells the WebView not to load the URL.
                return !check
            }
        }
    }
}
