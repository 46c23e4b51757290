package app.wallet

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The chart panel's view factory as AssetResolver.WebViewPanel hands it to AndroidView: the chart
 * WebView that ChartWebViewFactory builds (dark mode, resolution, failure handler). The failure
 * handler's state is the panel's rememberUpdatedState, which the page client reads as a
 * MutableState; a missing resolution falls back to ChartWebViewFactory's "1m".
 */
class WebViewFactory(
    val backgroundColor: Int,
    val source: ResolvedAsset,
    val darkMode: Boolean,
    val interval: String?,
    val webViewHolder: MutableState<WebView?>,
    val onFailure: State<() -> Unit>,
) : (Context) -> WebView {
    /**
     * A null interval is passed on as an empty string. Both casts are unchecked because generic
     * types are erased at runtime, so nothing verifies the state's value type here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Context): WebView =
        ChartWebViewFactory(backgroundColor, source, darkMode, interval.orEmpty(), webViewHolder, onFailure as MutableState<WalletPageListener?>)(context) as WebView
}
