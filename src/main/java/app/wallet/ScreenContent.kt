/*
 * Picks which screen to compose for a route string and wires each screen to the shared view model
 * and state holders. The class only stores its constructor values. Invoke, called from
 * composition, tests the route against fixed names and prefixes in order, composes the first match
 * and returns, and falls back to FallbackScreen when none match. Callbacks handed to screens wrap
 * the shared MutableState objects and are created inside remember, so a screen keeps the same
 * callback instance across recompositions until one of its listed keys changes. Because routes are
 * matched in order, a more specific prefix test must stay above a broader one sharing its prefix.
 */
package app.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import callbacks.ValueAction
import callbacks.ValueCallback
import common.MultiStateCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Every parameter is stored unchanged, and the mutable states are shared with the caller, so
 * writes made by callbacks built here are seen by anyone else holding the same state objects.
 */
class ScreenContent(
    val route: String,
    val viewModel: TokenViewModel,
    val notifications: MutableState<Any>,
    val scope: CoroutineScope,
    val agentsState: MutableState<Any>,
    val groupsState: MutableState<Any>,
    val userState: MutableIntState,
    val algorithmsState: MutableState<Any>,
    val feedState: MutableState<Any>,
    val launchState: MutableState<Any>,
    val feedFilterState: MutableState<Any>,
    val marketsState: MutableState<Any>,
    val onBack: (Any?) -> Unit,
    val onNavigate: MutableState<Any>,
    val onOpen: MutableState<Any>,
    val onSelect: MutableState<Any>
) {
    /**
     * Must run inside composition because it calls remember and composable screens; each call
     * composes one screen and returns.
     */
    @Composable
    public operator fun invoke() {
        // These are local copies of the most used fields, and the remember blocks below capture
        // these locals.
        val route = this.route
        val vm = this.viewModel
        val notifications = this.notifications
        val scope = this.scope
        val agentsState = this.agentsState
        val onNavigate = this.onNavigate
        val onOpen = this.onOpen
        // Exact-name routes are compared with ==, so a trailing space or a different letter case
        // misses them and the route reaches the fallback.
        if (route == "Notifications") {
            val onNavigate2 = remember { NavCallback(onNavigate, 7) }
            // Keyed on the objects it captures, so a new ScopedCallback is built when any of them
            // is replaced; onOpen is captured but is not a key, so replacing onOpen alone keeps
            // the old instance.
            val onOpenWallet = remember(notifications, scope, vm, agentsState) { ScopedCallback(scope, notifications, vm, onOpen, agentsState, 2) }
            ScreenHelpers.NotificationsScreen(vm, onNavigate2, onOpenWallet)
            return
        }
        if (route == "Share trades") {
            ScreenHelpers.ShareTradesScreen(vm, remember { NavCallback(onNavigate, 15) })
            return
        }
        if (route == "Signal record") {
            ScreenHelpers.SignalsScreen(vm, remember { NavCallback(onNavigate, 22) })
            return
        }
        if (route.startsWith("Signals:")) {
            // substringAfter splits at the first colon, so "Signals:btc" passes "btc",
            // "Signals:a:b" passes "a:b" and "Signals:" passes an empty string; the fallback
            // argument never applies because the prefix guarantees a colon.
            ScreenHelpers.SignalsScreen(vm, remember { ValueCallback(onNavigate, 27) }, route.substringAfter(":", route))
            return
        }
        if (route == "Weekly league") {
            ScreenHelpers.WeeklyLeagueScreen(vm)
            return
        }
        if (route.startsWith("Benefits:")) {
            ScreenHelpers.BenefitsScreen(vm, route.substringAfter(":", route))
            return
        }
        if (route == "Token benefits") {
            // With no selected token, or one whose id lookup falls back to its default, the screen
            // gets an empty id.
            ScreenHelpers.BenefitsScreen(vm, vm.selectedToken()?.let { MarketScreens.jsonString(it, "id", "") } ?: "")
            return
        }
        if (route == "Groups") {
            // The group callback is rebuilt only when one of the three states it captures is
            // replaced; the open callback is kept for the composition's lifetime.
            ScreenHelpers.GroupsScreen(vm, remember(this.groupsState, this.userState, notifications) { GroupsCallback(this.groupsState, this.userState, notifications) }, remember { ValueCallback(onOpen, 28) })
            return
        }
        if (route == "Algorithms") {
            ScreenComposables.AlgorithmsScreen(vm, remember { ValueCallback(onSelect, 29) }, remember(this.algorithmsState, notifications, this.userState, this.feedState) { MultiStateCallback(this.algorithmsState, notifications, this.userState, this.feedState, 11) })
            return
        }
        if (route == "Agents") {
            // Precondition: agentsState must hold a TokenUiState here, because any other value
            // makes this cast throw a ClassCastException.
            ScreenComposables.AgentsScreen(agentsState.value as TokenUiState)
            return
        }
        if (route == "Activity") {
            ScreenComposables.ActivityScreen(vm)
            return
        }
        if (route == "Wallet") {
            ScreenHelpers.WalletScreen(vm, remember(notifications, scope, vm, agentsState) { ScopedCallback(scope, notifications, vm, onOpen, agentsState, 0) })
            return
        }
        // The "0:" routes are compared whole, so any other "0:" name reaches the fallback.
        if (route == "0:Markets") {
            // algorithmsState is the channel the Algorithms route opens (MultiStateCallback); as
            // text it starts the search, else the search starts empty.
            MarketScreens.MarketsScreen(vm, remember { NavCallback(onOpen, 0) }, false, null, (this.algorithmsState.value as? String).orEmpty(), rememberComposableLambda(1693909792, true, MarketsContent(vm, userState, notifications, onSelect, onNavigate)), this.marketsState)
            return
        }
        if (route == "0:Launch") {
            // This is the same markets screen with the flag set to true and a launch action keyed
            // on vm and launchState, in place of the search text and content lambda that the
            // "0:Markets" branch passes.
            MarketScreens.MarketsScreen(vm, remember { NavCallback(onOpen, 8) }, true, remember(vm, this.launchState) { ButtonAction(vm, this.launchState, 2) })
            return
        }
        if (route == "0:Swipe") {
            ScreenHelpers.SwipeScreen(vm, remember { NavCallback(onOpen, 9) }, remember { NavCallback(onNavigate, 10) }, remember { NavCallback(onSelect, 11) })
            return
        }
        if (route == "0:Feed") {
            val onNavigate3 = remember { NavCallback(onNavigate, 12) }
            val onOpenWallet2 = remember(notifications, scope, vm, agentsState) { ScopedCallback(scope, notifications, vm, onOpen, agentsState, 1) }
            val refresh = remember(vm, feedFilterState) { ButtonAction(vm, feedFilterState, 3) }
            val onSelectMarket = remember(userState, notifications) { FeedMarketAction(userState, notifications, 1) }
            // Passes null in the slot where the bare "1:" branch passes the navigation state's
            // text.
            ScreenHelpers.FeedScreen(vm, null, onNavigate3, onOpenWallet2, refresh,
                onSelectMarket,
                remember { NavCallback(onSelect, 13) }, remember(marketsState) { NavCallback(marketsState, 14) }, remember(notifications) { StateUpdateAction(notifications, 1) })
            return
        }
        // "1:<id>" opens a token's page; a bare "1:" shows the feed.
        if (route.startsWith("1:") && route.substringAfter(':', route).length > 0) {
            // The id is everything after the first colon, so "1:abc" gives "abc"; this branch must
            // stay above the plain "1:" check, which would otherwise catch token routes too.
            val marketToken = route.substringAfter(':', route)
            // The page body is TokenDetailContent, given every shared state and wrapped with
            // rememberComposableLambda so the detail screen can compose it as a slot.
            ScreenComposables.TokenDetailScreen(vm, marketToken, remember { NavCallback(onOpen, 16) }, remember { NavCallback(onSelect, 17) }, remember(notifications) { NavCallback(notifications, 18) }, rememberComposableLambda(1177237595, true, TokenDetailContent(vm, route, notifications, scope, agentsState, feedFilterState, userState, marketsState, onNavigate, onOpen, onSelect)))
            return
        }
        // Only the bare "1:" route reaches this branch, since any longer "1:" route returned
        // above.
        if (route.startsWith("1:")) {
            val onNavigate4 = remember { NavCallback(onNavigate, 19) }
            val onOpenWallet3 = remember(notifications, scope, vm, agentsState) { ScopedCallback(scope, notifications, vm, onOpen, agentsState, 4) }
            // On the community tab, a bare community id as the layer (k6/Q2_2.kt's bannerId) narrows the feed to it.
            ScreenHelpers.FeedScreen(vm, onNavigate.value as? String, onNavigate4, onOpenWallet3,
                remember(vm, feedFilterState) { ButtonAction(vm, feedFilterState, 4) },
                remember(userState) { IntStateAction(userState, 4) },
                remember { NavCallback(onSelect, 20) }, remember(marketsState) { NavCallback(marketsState, 21) }, remember(notifications) { ValueAction(notifications, 20) })
            return
        }
        // Any route beginning with "2:" or "3:" selects these tabs whatever follows the colon, and
        // the suffix is not passed on.
        if (route.startsWith("2:")) {
            ScreenHelpers.SecondTabScreen(vm, remember { ValueCallback(onOpen, 23) })
            return
        }
        if (route.startsWith("3:")) {
            ScreenHelpers.ThirdTabScreen(vm, remember(marketsState) { ValueCallback(marketsState, 24) }, remember { ValueCallback(onSelect, 25) }, remember(notifications) { ValueAction(notifications, 21) })
            return
        }
        // Every route not matched above ends here, including unknown "0:" names and the empty
        // string, and onBack is handed on unchanged.
        val onNavigate5 = remember(notifications) { ValueCallback(notifications, 26) }
        val onOpenWallet4 = remember(notifications, scope, vm, agentsState) { ScopedCallback(scope, notifications, vm, onOpen, agentsState, 5) }
        ScreenComposables.FallbackScreen(vm, this.onBack, onNavigate5, onOpenWallet4)
    }
}
