package app.wallet

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The routed screens of the profile side (algorithms, agents, activity, a token's page, the profile). */
object ScreenComposables {
    @Composable
    fun AlgorithmsScreen(vm: TokenViewModel, onSelect: (Any?) -> Unit, onOpen: (Any?) -> Unit) {
        // The feed rows (FeedListItem FEEDS): an open feed opens through onOpen, a closed paid one
        // is renewed, the close button removes it; status and error tell how the last action went.
        val state = ScreenHelpers.appState(vm)
        // The holder is remembered once and given the latest app state on every composition, so
        // the feed rows read current state through it.
        val uiState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(state) }
        uiState.value = state
        val working = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
        val status = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
        val error = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
        // A missing boot document or feeds list gives no feed rows.
        val feeds = ArrayList<Any?>(state.boot?.objectList("feeds").orEmpty())
        // Then the strategy catalog's rows (StrategyListItem), research-backed ones first (researchStrategies).
        val research = androidx.compose.runtime.remember { ResearchModel() }
        val strategies = researchStrategies(research)
        val picked = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
        val added = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(emptySet<String>()) }
        // A strategy's add toggle (and its sheet's select button) adds it to the chosen ones or takes it out.
        val toggle = { id: String -> added.value = if (id in added.value) added.value - id else added.value + id }
        androidx.compose.foundation.lazy.LazyColumn {
            item(key = "title") {
                Text("Algorithms")
                (error.value ?: status.value ?: research.error.value as String?)?.let { Text(it) }
            }
            items(feeds.size, itemContent = { i -> FeedListItem(feeds, working, { feed -> onOpen(feed.string("id")) }, vm, status, error, uiState)(this, i) })
            items(strategies.size, itemContent = { i -> StrategyListItem(strategies, toggle, picked, added)(this, i) })
        }
        // A row's tap picks its strategy, which opens in its sheet (DetailSectionLambda's strategy sheet): its return,
        // rule and method, a market button for its venue (onOpen), select, and its source link.
        val uriHandler = androidx.compose.ui.platform.LocalUriHandler.current as M0.k0_2
        // The sheet shows only while picked names a strategy in the current list. A strategy that
        // drops out closes it without clearing picked.
        strategies.firstOrNull { it.string("id") == picked.value }?.let { strategy ->
            androidx.compose.material3.ModalBottomSheet(onDismissRequest = { picked.value = null }) {
                DetailSectionLambda(strategy, onOpen, { chosen: Any? -> toggle((chosen as org.json.JSONObject).string("id")) }, picked as a0.b0_2<*>, added as a0.b0_2<*>, uriHandler)(
                    this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /** The agent accounts of the boot document's people, each as a compact status row (AgentRowComposable kind 0). */
    @Composable
    fun AgentsScreen(state: TokenUiState) {
        // Only people flagged as agents are listed; a missing boot document or people list gives
        // no rows.
        val agents = state.boot?.objectList("people").orEmpty().filter { it.optBoolean("agent") }
        androidx.compose.foundation.lazy.LazyColumn {
            item(key = "title") { Text("Agents") }
            items(agents.size, itemContent = { i -> AgentRowComposable(agents, 0)(this, i) })
        }
    }

    @Composable
    fun ActivityScreen(vm: TokenViewModel) {
        // The page is null until the first load lands, so nothing but the title shows.
        val page = ScreenHelpers.appState(vm).pages["activity"]
        // ActivityFetchCoroutine loads the signed-in user's entries under "activity" (nothing while signed out).
        @Suppress("UNCHECKED_CAST")
        androidx.compose.runtime.LaunchedEffect(vm) { launch(block = ActivityFetchCoroutine(vm, null) as suspend CoroutineScope.() -> Unit) }
        Column {
            Text("Activity")
            page?.error?.let { Text(it) }
            // Items that are not JSON objects are skipped.
            for (item in page?.items.orEmpty()) if (item is org.json.JSONObject) Text(item.string("label") + " " + item.string("symbol"))
        }
    }

    /**
     * A token's page: its market row (looked up by id or address), then content. Trade hands the token's
     * market asset to onOpen (the root's opened asset, whose trade sheet opens). A launchpad token's
     * creator hands their address to onSelect (the root's selection), and its "Token benefits" opens
     * the creator's holder benefits as the overlay (onBack sets the root's overlay, "Benefits:<owner>").
     */
    @Composable
    fun TokenDetailScreen(vm: TokenViewModel, token: String, onOpen: (Any?) -> Unit, onSelect: (Any?) -> Unit, onBack: (Any?) -> Unit, content: () -> Any?) {
        val page = ScreenHelpers.appState(vm).pages["token:$token"]
        // Keyed on token, so moving to another token loads its row. The token is encoded because
        // it may be an address or an id.
        androidx.compose.runtime.LaunchedEffect(token) { vm.load("token:$token", "/api/token-markets/references?assets=" + Uri.encode(token), "tokens") }
        Column {
            val row = page?.items?.firstOrNull() as org.json.JSONObject?
            Text(row?.string("symbol")?.ifEmpty { null } ?: token)
            row?.string("name")?.takeIf { it.isNotEmpty() }?.let { Text(it) }
            // A row without a kind is treated as a spot market.
            row?.let { Text("Trade", Modifier.clickable { onOpen(OrderFactory.from(it, it.string("kind", "spot"))) }) }
            row?.string("creator")?.takeIf { it.isNotEmpty() }?.let { creator ->
                Text("Created by $creator", Modifier.clickable { onSelect(creator) })
                Text("Token benefits", Modifier.clickable { onBack("Benefits:$creator") })
            }
            // The embedded chart, for the assets the resolver gives one (a listed coin, or a graduated
            // token on Monad); a page that fails to load takes the panel away.
            val chartFailed = androidx.compose.runtime.remember(token) { androidx.compose.runtime.mutableStateOf(false) }
            row?.let { AssetResolver.resolveAsset(OrderFactory.from(it, it.string("kind", "spot"))) }?.takeIf { !chartFailed.value }
                ?.let { AssetResolver.WebViewPanel(it, false, null) { chartFailed.value = true } }
            content()
        }
    }

    /** The profile tab: the signed-in user's name, or a sign-in entry when signed out. */
    @Composable
    fun FallbackScreen(vm: TokenViewModel, onBack: (Any?) -> Unit, onNavigate: (Any?) -> Unit, onOpenWallet: (Any?) -> Unit) = Column {
        val me = ScreenHelpers.appState(vm).boot?.optJSONObject("me")
        if (me == null) Text("Sign in", Modifier.clickable { vm.showSignIn(true) }) else Text(me.string("name"))
        if (me != null) CommunityTokenLine(vm, me.string("id"))
        // The profile editor (ProfileEditorEntry → ProfileEditorSheet).
        if (me != null) ProfileEditorEntry(vm, me)
        // Null asks for the wallet overview. Signed out, the sheet shows the connect panel
        // instead.
        Text("Wallet", Modifier.clickable { onOpenWallet(null) })
        // Sign-out (FeedActionDispatcher 0): refused while a request runs, else LogoutTask ends the session.
        if (me != null) Text("Sign out", Modifier.clickable { FeedActionDispatcher(vm, 0)() })
    }
}

/**
 * A post card (DetailSectionLambda's post item) in compiled form: the post row (PostItem) with its
 * text, author, like and comments actions; what the row hands on whole (its asset, its menu) goes to onLink.
 */
fun PostCard(
    post: Post, onLongPress: () -> Unit, onOpen: () -> Unit, onReact: () -> Unit, showActions: Boolean, onOpenComments: () -> Unit,
    reacted: Boolean, onAuthor: () -> Unit, onLink: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int,
) = PostItem(post, onOpen, onAuthor, onReact, onOpenComments, onLink, onLink, isActive = reacted)

/** A market's comments tab (compiled form): its posts as post cards, a post opening through onOpenPost, an author through onOpenProfile. */
@Suppress("UNCHECKED_CAST")
fun CommentsSection(vm: WalletViewModel, market: OrderFactory, onOpenPost: (Any?) -> Unit, onOpenProfile: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
    val key = "comments:" + market.id
    // The list is stored under the market id but fetched by the market address.
    androidx.compose.runtime.LaunchedEffect(key) { vm.load(key, "/api/posts?asset=" + Uri.encode(market.address), "posts") }
    val app = ScreenHelpers.appStateOf(vm)
    // Nothing shows until the page has loaded.
    for (row in app.value.pages[key]?.tokens.orEmpty()) {
        DetailSectionLambda(PostParser.parse(row), {}, onOpenPost, vm, onOpenProfile, app as a0.b0_2<*>)(null, composer, 0)
    }
}

/** A market's holders tab (compiled form): each holder's address and balance. */
fun HoldersSection(vm: WalletViewModel, market: OrderFactory, composer: androidx.compose.runtime.Composer, changed: Int) {
    val key = "holders:" + market.id
    // Keyed on the page key, so another market loads its own holders.
    androidx.compose.runtime.LaunchedEffect(key) { vm.load(key, "/api/token-holders?asset=" + Uri.encode(market.id), "holders") }
    for (row in ScreenHelpers.appState(vm).pages[key]?.tokens.orEmpty()) Text(row.string("address") + " " + row.string("balance"))
}

/** Sets an int state (back sets the tab to the home tab through it). */
fun resetCounter(counter: MutableIntState, value: Int) {
    counter.intValue = value
}

/** Turns to a bottom tab. */
fun selectTab(tab: MutableIntState, index: Int) {
    tab.intValue = index
}

/**
 * Opens a token's page from a link: looks the token up by id or address, makes it the view
 * model's selected token and sets the page's route ("1:<id>") in tokenState; tokenSource keeps where
 * it came from. An unknown token only shows a message.
 */
fun openToken(scope: CoroutineScope, screenTitle: MutableState<String>, repository: WalletViewModel, tokenState: MutableState<String?>, tokenSource: MutableState<String?>, mint: String) {
    // The lookup runs in scope, so leaving that scope cancels it before any state is set.
    scope.launch {
        try {
            val row = repository.api.get("/api/token-markets/references?assets=" + Uri.encode(mint)).objectList("tokens").firstOrNull()
            if (row == null) {
                repository.showMessage("Token not found")
                // An unknown token leaves tokenSource and tokenState as they were.
                return@launch
            }
            repository.setSelected(row)
            tokenSource.value = "link"
            // A row without an id falls back to the mint handed in, for example "1:" plus that
            // mint.
            tokenState.value = "1:" + row.string("id", mint)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it ends the coroutine instead of reaching the generic
            // handler as an error.
            throw e
        } catch (e: Exception) {
            repository.showError(e.message)
        }
    }
}

/** The text a post shows (and copies or shares). */
fun contentText(post: Post): String = post.text

/** Shows or hides a panel held in state. */
fun setVisibleState(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

/** Compiled form of [LeagueEntryRow] as ItemListComposable calls it: (entry, ranked, onOpen, onAuthor, composer, $changed). */
fun itemRow(entry: org.json.JSONObject, ranked: Boolean, onSelect: (Any?) -> Any?, onAction: (Any?) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
    LeagueEntryRow(entry, ranked, onSelect, onAction)

/** A link row: shows url; a tap hands it to onOpen. */
@Suppress("UNCHECKED_CAST")
fun openLink(url: String, onOpen: (String) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
    // The group key is a fixed constant that stays distinct from the neighbouring keys used by
    // saveConfig, loadConfig and loadList.
    composer.startRestartGroup(-1262914007)
    Text(url, Modifier.clickable { onOpen(url) })
    // endRestartGroup returns null when nothing in the group read state, and then no restart
    // lambda is registered.
    composer.endRestartGroup()?.updateScope(ScreenShowAction(url, onOpen, changed, 1) as (androidx.compose.runtime.Composer, Int) -> Unit)
}
