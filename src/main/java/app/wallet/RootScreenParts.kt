package app.wallet

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashSet

/*
 * The parts of the root screen (WalletBoxContent) that it names: the rail's content and the
 * scaffold's body. WalletBoxContent's parameters keep the types its first form gave them; the
 * root's states go in under them (the market asset under TokenInfo and SortOrder, a flag under
 * PageSize).
 */

/** The market asset under the names the root screen types its states by. */
typealias TokenInfo = OrderFactory
typealias SortOrder = OrderFactory

/** A sheet's shown flag under the name the root screen types it by. */
typealias PageSize = Boolean

/** The side rail's content: the five tabs (NavRailContent), compact on short screens. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColumnScope.StateHolderContent(compactHeight: Boolean, tab: MutableIntState, overlay: MutableState<*>, layer: MutableState<*>) {
    NavRailContent(compactHeight, tab, overlay as MutableState<String?>, layer as MutableState<String?>)(this)
}

/**
 * The scaffold's body: the routed screen. The route is the open overlay (such as "Notifications"),
 * else the open second layer (such as a token's page "1:<id>"), else "<tab>:" with the home tab's
 * section ("0:Markets", "0:Launch", "0:Swipe", "0:Feed"). Each route keeps its screen state in
 * screens under "<account>/<route>", the 20 most recent of them (RecentSetTrimmer). The routed
 * screen (ContentSwitcher → ScreenContent) gets the root's states: what it navigates to opens as the
 * second layer, and its "open markets" sets the home section. The feed's compose button opens the post sheet (the root's
 * ScreenHelpers.Banner) over it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TradeStatusContent(
    padding: PaddingValues,
    overlay: MutableState<*>,
    tab: MutableIntState,
    layer: MutableState<*>,
    section: MutableState<*>,
    account: String,
    recentKeys: LinkedHashSet<String>,
    screens: Any,
    appState: MutableState<*>,
    opened: MutableState<*>,
    query: MutableState<*>,
    feed: MutableState<*>,
    viewModel: TokenViewModel,
    scope: CoroutineScope,
    createOpen: MutableState<*>,
    composeOpen: MutableState<*>,
    group: MutableState<*>,
    onBack: (Any?) -> Unit,
    selectedPost: MutableState<*>,
) {
    // A post a screen hands back as the next layer is no route: the root opens it in the post sheet. On the
    // community tab a bare id as the layer (no "<tab>:" route) is the community shown (k6/Q2_2.kt titles the
    // tab with its name and posts to it): the route stays the tab's feed, which ScreenContent narrows to it.
    val next = (layer.value as? String)?.takeUnless { tab.intValue == 1 && ':' !in it }
    val route = (overlay.value ?: next ?: if (tab.intValue == 0) "0:" + section.value else "${tab.intValue}:") as String
    LaunchedEffect(route) {
        (RecentSetTrimmer(account, route, recentKeys, screens as j0.c_2, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    Box(Modifier.padding(padding)) {
        AnimatedContent(
            route,
            content = ContentSwitcher(
                screens as j0.c_2, account, viewModel, overlay as MutableState<Boolean>, scope, appState as MutableState<Any?>,
                group as MutableState<String?>, tab, query as MutableState<Any?>, feed as MutableState<Boolean>,
                createOpen as MutableState<String?>, composeOpen as MutableState<Boolean>, section as MutableState<Int>, onBack,
                layer as MutableState<Int>, opened as MutableState<Any?>, selectedPost as MutableState<Int>,
            ),
        )
    }
    // The launchpad's "Create token" (ButtonAction 2) opens the token launch form.
    LaunchTokenSheet(viewModel, createOpen as MutableState<Any?>)
}
