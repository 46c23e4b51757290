/*
 * Builds the wallet's price-chart WebView. When invoked with a Context, it creates the view and
 * stores it in webViewHolder. It then restricts the view's settings and attaches the page clients.
 * Finally it loads either an embedded token chart by URL or an inline coin chart widget, depending
 * on the source.
 */
package app.wallet

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.webview.PrivyWebViewClient
import java.util.regex.Pattern

/**
 * Implements a function from Any? to Any, so the caller passes the Context untyped and gets back
 * the view as Any.
 */
class ChartWebViewFactory(
    val backgroundColor: Int,
    val source: ProviderTarget,
    val darkMode: Boolean,
    val interval: String,
    val webViewHolder: MutableState<WebView?>,
    val pageListener: MutableState<WalletPageListener?>
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        // Any argument that is not a Context throws ClassCastException here.
        val context = arg as Context
        return WebView(context).apply {
            // The holder receives the view before any settings or loading, so it is set even when
            // no asset is loaded.
            webViewHolder.value = this
            setBackgroundColor(backgroundColor)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            // With this cache mode, every load goes to the network instead of the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.setSupportMultipleWindows(false)
            settings.mediaPlaybackRequiresUserGesture = true
            // This refuses third-party cookies for this view only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, false)
            webChromeClient = PermissionDenyingChromeClient()
            // The page listener passed here is the handler that the client calls when a load
            // fails.
            webViewClient = PrivyWebViewClient(1, pageListener)
            // The token takes priority over coin. With neither set, the view is returned configured
            // but loads nothing.
            val assetId = source.token ?: source.coin ?: return@apply
            if (source.token != null) {
                // The interval is limited to four values so it can go into the URL unchecked; for
                // example, "1d" becomes "1m".
                val safeInterval = if (interval in listOf("1m", "15m", "1h", "4h")) interval else "1m"
                // This hex has no '#' because it is a URL parameter; the inline widget uses the
                // same two colours.
                val bg = if (darkMode) "17181c" else "ffffff"
                loadUrl(
                    "https://www.geckoterminal.com/monad/tokens/$assetId?embed=1&info=0&swaps=0" +
                        "&light_chart=${if (darkMode) 0 else 1}&chart_type=price&resolution=$safeInterval&bg_color=$bg"
                )
            } else if (Pattern.compile("[a-z0-9-]{1,80}").matcher(source.coin).matches()) {
                // The coin id is checked against a strict pattern before it goes into the markup.
                loadDataWithBaseURL(
                    "https://widgets.coingecko.com/",
                    "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><style>html,body{margin:0;height:100%;background:${if (darkMode) "#17181c" else "#ffffff"};overflow:hidden}</style><script>Object.defineProperty(window,'sessionStorage',{value:{getItem:()=>null,setItem:()=>{},removeItem:()=>{}}});</script></head><body><gecko-coin-price-chart-widget coin-id=\"$assetId\" locale=\"en\" initial-currency=\"usd\" height=\"200\" width=\"0\" dark-mode=\"$darkMode\" transparent-background=\"true\" outlined=\"false\"></gecko-coin-price-chart-widget><script src=\"https://widgets.coingecko.com/gecko-coin-price-chart-widget.js\"></script></body></html>",
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }
    }
}

/** The chart page's failure handler, which the page client (PrivyWebViewClient kind 1) calls on a load error. */
typealias WalletPageListener = () -> Unit
