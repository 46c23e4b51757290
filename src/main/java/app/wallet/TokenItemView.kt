package app.wallet

import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import org.json.JSONObject

/** The token and algorithm list pieces the lists call as TokenItemView.x (Java callers as statics). */
object TokenItemView {
    /** The algorithm a list row stands for, as the row's select callback gets it (see JsonUtils.algorithmItem). */
    @JvmStatic
    fun algorithmItem(item: JSONObject): JSONObject = JsonUtils.algorithmItem(item)

    /** The next-page row of a paged list: "Load more" runs source (the next page's fetch, e.g. TokenPageFetcher). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showPage(vm: WalletViewModel, source: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Every start must be matched by the endRestartGroup below. A return between the two would
        // leave the composer's groups unbalanced.
        composer.startRestartGroup(-1262914004)
        Text("Load more", Modifier.clickable { source() })
        // endRestartGroup gives null when nothing read in this group can change. Otherwise
        // ListLoader is what Compose calls to redraw just this row, with the same vm, source and
        // flags.
        composer.endRestartGroup()?.updateScope(ListLoader(vm, source, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }

    /** One row per item (a token row for a token, else its name or a post's text); a tap hands the item to onClick. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showItems(items: List<*>, onClick: (Any?) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Paired with the endRestartGroup after the Column, as in showPage.
        composer.startRestartGroup(-1262914005)
        Column {
            for (item in items) {
                // Only a JSONObject with a "symbol" key gets a token row. Other JSONObjects fall
                // through to the plain text row.
                if (item is JSONObject && item.has("symbol")) {
                    TokenItemView(item) { onClick(item) }
                    // Skips the text row so a token item is not drawn twice.
                    continue
                }
                // An empty name falls back to the item's text. A null item reaches else and shows
                // "null".
                val label = when (item) {
                    is JSONObject -> item.string("name").ifEmpty { item.string("text") }
                    is Post -> item.text
                    else -> item.toString()
                }
                // The tap hands over the item itself, not the label drawn.
                Text(label, Modifier.clickable { onClick(item) })
            }
        }
        // PageLoader redraws this group with the same items and onClick.
        composer.endRestartGroup()?.updateScope(PageLoader(items, onClick, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }

    /** The league lists' rows without data: loading, no entries, the unranked header, an empty list and the footer. */
    @JvmField val loadingItem: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("Loading\u2026") }
    @JvmField val emptyEntriesItem: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("No ranked entries yet") }
    @JvmField val unrankedHeader: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("Unranked") }
    @JvmField val emptyListItem: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("No entries this week") }
    @JvmField val footerItem: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("Ranked by return over the week") }

    /** The portfolio's first row while signed out (PortfolioContent): the prompt to sign in, above the rest of the list. */
    @JvmField val signedOutItem: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("Sign in to see your portfolio, alerts and notifications") }

    /** The wallet sheet's activity button's label (SheetContentLambda2 kind 4). */
    @JvmField val buttonLabel: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> Text("Load activity") }

    /** The banner sheet over the root (its showSheet): the feeds of the boot document, and Close. */
    @androidx.compose.runtime.Composable
    fun banner(vm: WalletViewModel, onClose: () -> Unit) = androidx.compose.material3.ModalBottomSheet(onDismissRequest = onClose) {
        // With no boot document or no "feeds", the sheet shows only Close.
        for (feed in ScreenHelpers.appState(vm).boot?.objectList("feeds").orEmpty()) Text(feed.string("name"))
        androidx.compose.material3.TextButton(onClose) { Text("Close") }
    }

    /**
     * A channel over the root (activeChannel: a group's community, or a feed an Algorithms row opened): its
     * name, its members or its owner with the owner's signal record (onDestination, "Signals:<owner>"), its
     * community's feed on the community tab (onCommunity), and Close.
     */
    @androidx.compose.runtime.Composable
    fun show(channel: JSONObject, vm: WalletViewModel, onClose: () -> Unit, onAction: (String) -> Unit, onDestination: (String) -> Unit, onCommunity: () -> Unit) =
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = onClose) {
            Text(channel.string("name"))
            // Checked first because optInt gives 0 for a missing key, which would read "0
            // members". A present but non-numeric value still shows 0.
            if (channel.has("members")) Text("${channel.optInt("members")} members")
            // An empty owner hides both the "By" line and the signal record button.
            channel.string("owner").takeIf { it.isNotEmpty() }?.let { owner ->
                Text("By $owner")
                // The destination is the owner with a prefix, e.g. "Signals:abc".
                androidx.compose.material3.TextButton({ onDestination("Signals:$owner") }) { Text("Signal record") }
            }
            androidx.compose.material3.TextButton(onCommunity) { Text("Open community") }
            androidx.compose.material3.TextButton(onClose) { Text("Close") }
        }
}
