/*
 * Builds a token page's lazy list in a fixed top-to-bottom order: an optional overview, search
 * controls, a new-tokens card, status rows for loading, error and empty, the item rows, then a
 * footer. Which sections appear depends on uiState, the selected tab and tokensState.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

class TradeShareListContent(
    val showOverview: Boolean,
    val overviewContent: (@Composable () -> Unit)?,
    val uiState: TokenPage,
    val items: List<*>,
    val tabState: a0.b0_2<String>,
    val controlsState: a0.b0_2<String>,
    val searchState: a0.b0_2<String>,
    val typeState: a0.b0_2<String>,
    val onRefresh: Function0<Unit>,
    val tokensState: a0.b0_2<JSONObject?>,
    val viewModel: TokenViewModel,
    val shareText: String,
    val tokenSymbol: String,
    val tokenAddress: String,
    val itemContent: Function1<Any?, Unit>,
) : (LazyListScope) -> Unit {
    /**
     * The overview appears only when showOverview is false and content was supplied. The
     * new-tokens card appears only while tokensState holds a value. Fixed string keys keep these
     * rows stable as the rows below them change.
     */
    override fun invoke(scope: LazyListScope) { val pageItems = uiState.items; if (!showOverview) { overviewContent?.let { scope.item(key = "overview") { ActionButtonContent(4, it) } } }; scope.item(key = "controls") { TokenSearchHeaderLambda(showOverview, tabState, controlsState, searchState, typeState, onRefresh)(this as androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.currentComposer as a0.r_2, 0) }; tokensState.value?.let { value -> scope.item(key = "new-tokens") { ContentLambda(uiState, value, viewModel, shareText, tokensState)(this as androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.currentComposer as a0.r_2, 0) } }
        val error = uiState.error
        val loading = uiState.loading
        // The full-page placeholder shows only on first load, while uiState.items is still empty.
        // Once items exist, the footer shows a loading-more row instead.
        if (pageItems.isEmpty() && loading) scope.item(content = JsonHelper.loadingContent)
        if (error != null) { scope.item { RetryBannerLambda(uiState, viewModel, shareText, tokenSymbol, tokenAddress)(this as androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.currentComposer as a0.r_2, 0) } }
        // The empty state checks the items parameter, not uiState.items, and is hidden while
        // loading or while an error banner is shown.
        if (items.isEmpty() && !loading && error == null) scope.item { EmptyStateContent(controlsState, 7) }
        // The tab label must match exactly; any other value uses the wallet-item layout below.
        val predictionMode = tabState.value == "Prediction"
        if (predictionMode) { scope.item(content = JsonHelper.predictionHeaderContent); scope.items(items.size, { ItemKey(12)(items[it]) }, itemContent = ListItemComposable(0, itemContent, items)) } else { scope.item { ListHeaderContent(showOverview, typeState, tabState) }; scope.items(items.size, { ItemKey(14)(items[it]) }) { i -> ItemRowComposable(items as List<WalletItem>, itemContent, showOverview, tabState, typeState)(this, i) } }
        // A non-null cursor shows the banner and hides the loading-more row. Without a cursor,
        // that row appears only while loading with items already on screen.
        if (uiState.cursor != null) scope.item { RetryBannerLambda(viewModel, shareText, tokenSymbol, uiState, tokenAddress)(this as androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.currentComposer as a0.r_2, 0) } else if (loading && pageItems.isNotEmpty()) scope.item(content = JsonHelper.loadingMoreContent)
    }
}
