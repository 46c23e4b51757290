package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The routed screens that ScreenContent shows. Each shows its title and, where it has one, the list
 * it loads through the view model (paged lists land in AppState.pages under the screen's key); a
 * row's click hands its id to the screen's callback. The screens' full bodies come with their own
 * parts.
 */
object ScreenHelpers {
    /**
     * The portfolio screen (the "Notifications" route): the push setting, then the portfolio list
     * (PortfolioContent: the sign-in prompt, account header, error, watched-token alerts and the
     * notifications). Signed in, it loads the notifications, holdings and alerts (refreshAll); a
     * tapped notification's post goes to onNavigate, its token to onOpenWallet.
     */
    @Composable
    fun NotificationsScreen(vm: TokenViewModel, onNavigate: (Any?) -> Unit, onOpenWallet: (Any?) -> Unit) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val account = remember { mutableStateOf<Any?>(null) }
        val busy = remember { mutableStateOf<Any?>(false) }
        val notifications = remember { mutableStateOf<Any?>(null) }
        val watches = remember { mutableStateOf<Any?>(null) }
        val error = remember { mutableStateOf<Any?>(null) }
        val app = appStateOf(vm)
        val me = app.value.profile?.string("id")
        // Keyed on the signed-in id, so signing in or switching accounts reloads the lists. Signed
        // out, nothing is fetched.
        LaunchedEffect(me) {
            if (me != null) {
                try {
                    refreshAll(vm, notifications, account, watches)
                } catch (e: Exception) {
                    error.value = e.message
                }
            }
        }
        Column {
            Text("Notifications")
            // The push setting's permission request goes to the account header too.
            val launcher = PushSettings(vm)
            androidx.compose.foundation.lazy.LazyColumn(content = PortfolioContent(vm, account, context, scope, launcher, busy, notifications, watches, error, app, onNavigate, onOpenWallet))
        }
    }

    /** PlaybookListContent kind 3's card: its label and the item's name, Follow and Unfollow (each handed the item), and the error. */
    @Composable
    fun ItemCard(kind: ItemKind, owner: OwnerInfo, label: String, item: JSONObject, onFollow: (Any?) -> Unit, error: androidx.compose.runtime.State<*>,
                 onUnfollow: (Any?) -> Unit, vm: TokenViewModel, scope: androidx.compose.foundation.layout.c_2) {
        Column {
            Text(label)
            Text(item.string("name"))
            androidx.compose.material3.TextButton({ onFollow(item) }) { Text("Follow") }
            androidx.compose.material3.TextButton({ onUnfollow(item) }) { Text("Unfollow") }
            (error.value as String?)?.let { Text(it) }
        }
    }

    @Composable
    fun ShareTradesScreen(vm: TokenViewModel, onNavigate: (Any?) -> Unit) {
        val page = appState(vm).pages["shareable"]
        val working = remember { mutableStateOf(false) }
        val status = remember { mutableStateOf<String?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        // Loaded again once each share or withdrawal ends, so the rows show where each trade stands.
        LaunchedEffect(working.value) { if (!working.value) vm.load("shareable", "/api/trades/shareable", "trades") }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val trades = page?.items.orEmpty()
        androidx.compose.foundation.lazy.LazyColumn {
            item(key = "title") {
                Text("Share trades")
                (error.value ?: page?.error)?.let { Text(it) }
                status.value?.let { Text(it) }
            }
            // The activity rows (FeedListItem ACTIVITIES): Share, Withdraw, or Withdrawn; a shared post is handed to
            // onNavigate (the root's post sheet).
            items(trades.size, itemContent = { i -> FeedListItem(trades, scope, vm, { post -> onNavigate(PostParser.parse(post)) }, working, status, error)(this, i) })
        }
    }

    @Composable
    fun SignalsScreen(vm: TokenViewModel, onNavigate: (Any?) -> Unit, owner: String = "") {
        // An empty owner means the signed-in user. Signed out, the id is empty too.
        val id = owner.ifEmpty { vm.profile()?.string("id").orEmpty() }
        // SignalsLoader fetches the owner's record; each signal shows as a SignalCard whose Evidence fetches its
        // post (PostFetcher) and hands it to onNavigate (the root's post sheet).
        val result = remember(id) { mutableStateOf<JSONObject?>(null) }
        val error = remember(id) { mutableStateOf<String?>(null) }
        LaunchedEffect(id) { SignalsLoader(vm, id, result, error).invoke(this) }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val evidence = remember { mutableStateOf<Post?>(null) }
        // The post is cleared before being handed on, so it goes to onNavigate once. The restart
        // that clearing causes does nothing.
        LaunchedEffect(evidence.value) { evidence.value?.let { evidence.value = null; onNavigate(it) } }
        Column {
            Text("Signal record")
            error.value?.let { Text(it) }
            for (item in result.value?.objectList("signals").orEmpty()) {
                // Missing parts become empty objects, so SignalCard never gets null for them.
                SignalCard(item.optJSONObject("event") ?: JSONObject(), item.optJSONObject("signal") ?: JSONObject(), item.optJSONObject("detail") ?: JSONObject(), item.optJSONObject("price") ?: JSONObject(), { scope.launch(block = PostFetcher(vm, item.string("post"), evidence)) }, null)
            }
        }
    }

    /**
     * The weekly league (ListScreenLambda's league list): this week's entries, the feeds open to the user
     * (access or free, as FeedListItem counts them) as chips to enter one (LaunchSheetContent), the enroll result replacing the list.
     */
    @Composable
    fun WeeklyLeagueScreen(vm: TokenViewModel) {
        val league = remember { mutableStateOf<Any?>(null) }
        val feedId = remember { mutableStateOf<Any?>("") }
        val loading = remember { mutableStateOf<Any?>(false) }
        val message = remember { mutableStateOf<Any?>(null) }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // A feed is open when the user has access, or when its price is missing or exactly 0.0.
        val feeds = ArrayList<Any?>(appState(vm).boot?.objectList("feeds").orEmpty().filter { it.optBoolean("access") || (it.doubleOrNull("price") ?: 0.0) == 0.0 })
        LaunchedEffect(vm) {
            try {
                // An authenticated request; on failure the league stays null and the message is
                // set.
                league.value = vm.api.get("/api/league", authenticated = true)
            } catch (e: Exception) {
                message.value = e.message
            }
        }
        val content = ListScreenLambda(league, feedId, loading, message, feeds, vm, scope)
        androidx.compose.foundation.lazy.LazyColumn { content(this) }
    }

    @Composable
    fun BenefitsScreen(vm: TokenViewModel, owner: String) {
        // BenefitsLoader fetches the owner's holder benefits; their tiers are listed (TokenListContent's
        // tier list: tier cards, the holder's refresh; the owner edits at most five tiers and the gated feeds among their own feeds).
        val result = remember(owner) { mutableStateOf<JSONObject?>(null) }
        val error = remember(owner) { mutableStateOf<String?>(null) }
        val editing = remember(owner) { mutableStateOf(false) }
        val busy = remember(owner) { mutableStateOf(false) }
        val drafts = remember(owner) { mutableStateOf<List<JSONObject>>(emptyList()) }
        val gated = remember(owner) { mutableStateOf<Set<String>>(emptySet()) }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // Keyed on owner, so another owner's benefits load into fresh states.
        LaunchedEffect(owner) { BenefitsLoader(vm, owner, result, error).load() }
        val boot = appState(vm).boot
        // Only feeds owned by the signed-in user are listed. Signed out, the compared id is null
        // and no feed matches.
        val feeds = ArrayList(boot?.objectList("feeds").orEmpty().filter { it.string("owner") == boot?.optJSONObject("me")?.string("id") })
        Column {
            Text("Benefits")
            androidx.compose.foundation.lazy.LazyColumn(content = TokenListContent(vm, editing, result, scope, owner, error, busy, drafts, gated, feeds))
        }
    }

    @Composable
    fun GroupsScreen(vm: TokenViewModel, onOpenGroup: (Any?) -> Unit, onOpen: (Any?) -> Unit) {
        // The communities the boot document lists, one row each (TokenListItemLambda): a tap or Open
        // opens the community through onOpenGroup, Join joins it first, Buy hands its token's market asset to
        // onOpen (the root's opened asset, whose trade sheet opens).
        val ui = appStateOf(vm)
        val communities = ui.value.boot?.objectList("communities").orEmpty()
        Column {
            Text("Groups")
            androidx.compose.foundation.lazy.LazyColumn {
                // Rows are keyed by community id. Keys must be unique, so two communities with the
                // same id would throw.
                items(communities.size, { communities[it].string("id") }) { i ->
                    TokenListItemLambda(communities, onOpenGroup, vm, ui as a0.b0_2<TokenUiState>,
                        { asset: Any? -> onOpen(OrderFactory.from(asset as JSONObject, asset.string("kind", "spot"))) })(this as androidx.compose.foundation.lazy.LazyItemScope, i, androidx.compose.runtime.currentComposer as a0.r_2, 0)
                }
            }
        }
    }

    @Composable
    fun WalletScreen(vm: TokenViewModel, onOpenWallet: (Any?) -> Unit) = Column {
        Text("Wallet")
        // "send" and "deposit" are the panel names the wallet sheet opens on.
        Text("Send", Modifier.clickable { onOpenWallet("send") })
        Text("Deposit", Modifier.clickable { onOpenWallet("deposit") })
    }

    @Composable
    fun SwipeScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit, onNavigate: (Any?) -> Unit, onSelect: (Any?) -> Unit) {
        // The swipe deck: one token card at a time (PagerContentLambda); a vertical fling past the
        // threshold settles on the next or previous card (FlingHandler, SwipeAnimationAction). A card's
        // tap opens its token (onOpen), Trade hands on its page as the next layer (onNavigate, "1:<id>")
        // and its creator's address goes to onSelect.
        val page = appState(vm).pages["swipe"]
        // Loads once while the screen stays in composition, at most 24 tokens ordered by cap.
        LaunchedEffect(Unit) { vm.load("swipe", "/api/nadfun/tokens?sort=cap&limit=24", "tokens") }
        val tokens = page?.items.orEmpty().filterIsInstance<JSONObject>()
        // The pager's page count lambda is captured once, so it reads the count through state to
        // follow the loaded list.
        val count = remember { mutableStateOf(0) }
        count.value = tokens.size
        val pager = androidx.compose.foundation.pager.rememberPagerState { count.value }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val offset = remember { androidx.compose.runtime.mutableFloatStateOf(0f) }
        val offsetAnimation = remember { androidx.compose.animation.core.Animatable(0f) }
        val dragging = remember { mutableStateOf(false) }
        val settleJob = remember { mutableStateOf<kotlinx.coroutines.Job?>(null) }
        val animating = remember { mutableStateOf(false) }
        // index arrives untyped and must be an Int within the current tokens list.
        val card = androidx.compose.runtime.internal.rememberComposableLambda(-1704131386, true, { index: Any?, _: androidx.compose.runtime.Composer, _: Int ->
            val token = tokens[index as Int]
            // An empty id is handed on as null.
            TokenRowDetails(token) { onOpen(token.string("id").ifEmpty { null }) }
            Text("Trade", Modifier.clickable { onNavigate("1:" + token.string("id")) })
            token.string("creator").takeIf { it.isNotEmpty() }?.let { creator -> Text("Created by $creator", Modifier.clickable { onSelect(creator) }) }
        })
        Column {
            Text("Swipe")
            page?.error?.let { Text(it) }
            // The pager's own scrolling is off, so only PagerContentLambda's drag and fling
            // handling moves between cards.
            androidx.compose.foundation.pager.VerticalPager(pager, userScrollEnabled = false) { index ->
                PagerContentLambda(pager, offsetAnimation, settleJob as androidx.compose.runtime.MutableState<Any?>, scope, dragging as androidx.compose.runtime.MutableState<Any?>,
                    offset as androidx.compose.runtime.MutableFloatState, count as androidx.compose.runtime.MutableState<Any?>, animating as androidx.compose.runtime.MutableState<Any?>, card)(
                    this, index, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /** The posts feed (for-you, latest first); community narrows it to one community's posts. */
    @Composable
    fun FeedScreen(
        vm: TokenViewModel, community: String?, onNavigate: (Any?) -> Unit, onOpenWallet: (Any?) -> Unit, onCompose: () -> Unit,
        onSelectMarket: (Any?) -> Unit, onSelect: (Any?) -> Unit, onOpenMarkets: (Any?) -> Unit, onGroups: () -> Any?,
    ) {
        // Without a community the path has no community filter. Any change of path reloads the
        // feed and restarts the poller.
        val path = "/api/posts?mode=for-you&feed=latest" + (community?.let { "&community=" + android.net.Uri.encode(it) } ?: "")
        val state = appState(vm)
        LaunchedEffect(path) { vm.load("feed", path, "posts") }
        // The next page loads as the list's end comes into view (collectAssetFlow), as a token's comments do.
        val listState = androidx.compose.foundation.lazy.rememberLazyListState()
        val page = state.pages["feed"]
        // Keyed on page, so each new page state restarts the collector with the current page.
        LaunchedEffect(page) { if (page != null) collectAssetFlow(listState, page, vm, "feed", path) }
        // The post rows (LazyItemContent, row layout 1): a tap on a post's text opens it in a sheet (the
        // selected post), its replies or its menu hand the post to onNavigate (the root's post sheet),
        // its author and asset links (the one callback the rows give both) hand the author's id to onSelect
        // (the root opens their page), likes go through the view model.
        val selected = remember { mutableStateOf<Post?>(null) }
        // This is the same latest-state holder as on the algorithms screen, for the rows to read.
        val uiState = remember { mutableStateOf(state) }
        uiState.value = state
        val posts = state.pages["feed"]?.items.orEmpty().filterIsInstance<JSONObject>()
        // Every 12 s the feed is asked again (PostPoller) and the posts not shown yet are counted; a tap on the count loads them.
        val shown = remember { mutableStateOf(posts) }
        shown.value = posts
        val newPosts = remember { androidx.compose.runtime.mutableIntStateOf(0) }
        LaunchedEffect(path) { PostPoller(vm, path, shown, newPosts).run() }
        androidx.compose.foundation.lazy.LazyColumn(state = listState) {
            item(key = "title") {
                Text("Feed")
                // "Open markets": the home tab (onSelectMarket) on its Markets section (onOpenMarkets).
                androidx.compose.material3.TextButton({ onSelectMarket(0); onOpenMarkets("Markets") }) {
                    ButtonLambda("Markets", 0)(this, androidx.compose.runtime.currentComposer as a0.r_2, 0)
                }
                // The wallet ("Connect" while no wallet is signed in, which asks to sign in).
                androidx.compose.material3.TextButton({ onOpenWallet(null) }) {
                    ButtonLambda(state.boot?.string("wallet").orEmpty(), 1)(this, androidx.compose.runtime.currentComposer as a0.r_2, 0)
                }
                // The count is reset before the reload, so the banner goes at once and is not
                // shown again for the same posts.
                if (newPosts.intValue > 0) Text("${newPosts.intValue} new posts", Modifier.clickable { newPosts.intValue = 0; vm.load("feed", path, "posts") })
                // The groups list (onGroups: the "Groups" overlay).
                Text("Groups", Modifier.clickable { onGroups() })
                // Opens the post sheet (ButtonAction 3/4; signed out it asks to sign in).
                Text("New post", Modifier.clickable { onCompose() })
                state.pages["feed"]?.error?.let { Text(it) }
            }
            // Author and asset taps both hand on the author's id.
            items(posts.size, itemContent = LazyItemContent(posts, selected, { post -> onSelect(post.author.id) }, vm, onNavigate, uiState))
        }
        OpenPostSheet(vm, selected, { onSelect(it) }, { onNavigate("1:$it") })
    }

    @Composable
    fun SecondTabScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit) = Column {
        // The query is left empty here; the catalog observer fills the list under the same key.
        ListScreen(vm, "Search", "compose-tokens:", "/api/market-catalog?scope=discovery&limit=8&query=", "tokens", onOpen) { it.string("symbol") }
        // While the screen is started, the catalog follows the view model (tokenCatalogObserver); an empty one says so.
        val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
        // This starts true so "No tokens" does not flash before the first catalog arrives.
        val hasTokens = remember { mutableStateOf(true) }
        LaunchedEffect(owner) { tokenCatalogObserver(owner, vm, "discovery", "", "compose-tokens:", hasTokens) }
        if (!hasTokens.value) Text("No tokens")
    }

    @Composable
    fun ThirdTabScreen(vm: TokenViewModel, onOpenMarkets: (Any?) -> Unit, onSelect: (Any?) -> Unit, onClose: () -> Unit) {
        // The returns leaderboard (ListScreenLambda variant 1): back header, audience row, ranked and unranked
        // entries and the ranking basis; a failed load shows its message with a Retry that loads again.
        val audience = remember { mutableStateOf<Any?>("all") }
        val board = remember { mutableStateOf<Any?>(null) }
        val message = remember { mutableStateOf<Any?>(null) }
        val retries = remember { androidx.compose.runtime.mutableIntStateOf(0) }
        // Keyed on the retry count as well, so Retry reloads even when the audience is unchanged.
        LaunchedEffect(audience.value, retries.intValue) {
            // The old message is cleared before the reload. The previous board stays shown while
            // it loads.
            message.value = null
            try {
                // audience must hold a String; it starts as "all".
                board.value = vm.api.get("/api/performance/leaderboard?audience=" + android.net.Uri.encode(audience.value as String), authenticated = true)
            } catch (e: Exception) {
                message.value = e.message
            }
        }
        // An entry's author tap hands the entry's owner to onSelect (the root opens their page).
        val content = ListScreenLambda({ onClose() }, audience, board, message, retries as a0.g0_2, onSelect, { entry: Any? -> onSelect((entry as JSONObject).string("owner")) })
        androidx.compose.foundation.lazy.LazyColumn { content(this) }
    }

    /** The view model's AppState as composition state: the screen recomposes when it changes. */
    @Composable
    fun appState(vm: TokenViewModel): AppState = appStateOf(vm).value

    /** As appState, the state object itself, for the pieces that take it (PortfolioContent). */
    @Composable
    fun appStateOf(vm: TokenViewModel): androidx.compose.runtime.MutableState<AppState> = stateOf(vm.state)

    /** The flow's current value as composition state, following the flow. */
    @Composable
    fun <T> stateOf(flow: kotlinx.coroutines.flow.StateFlow<T>): androidx.compose.runtime.MutableState<T> {
        // The state is seeded with the flow's current value, so the first frame already has data.
        val state = remember(flow) { mutableStateOf(flow.value) }
        // Writes to the returned state do not reach the flow, and the next emission replaces them.
        LaunchedEffect(flow) { flow.collect { state.value = it } }
        return state
    }

    /** A titled list: loads path's field into pages[key] once, then shows one clickable row per item (handing on its id, else its address). */
    @Composable
    fun ListScreen(vm: TokenViewModel, title: String, key: String, path: String, field: String, onClick: (Any?) -> Unit, label: (JSONObject) -> String) {
        val page = appState(vm).pages[key]
        // Keyed on path only, so a changed key with the same path does not reload.
        LaunchedEffect(path) { vm.load(key, path, field) }
        Column {
            Text(title)
            page?.error?.let { Text(it) }
            for (item in page?.items.orEmpty()) {
                // The row's id is handed on, else its address. When both are empty, null is handed
                // on.
                if (item is JSONObject) Text(label(item), Modifier.clickable { onClick(item.string("id", item.string("address")).ifEmpty { null }) })
            }
        }
    }

    fun setLoading(state: androidx.compose.runtime.MutableState<Boolean>, loading: Boolean) {
        state.value = loading
    }

    /** Sets field of the tier draft at index (each draft is kept as its JSON text). */
    fun updateField(drafts: androidx.compose.runtime.MutableState<List<String>>, index: Int, field: String, value: Any) {
        // An empty draft starts from "{}". Drafts at other indices are kept as they are, and an
        // index out of range changes nothing.
        drafts.value = drafts.value.mapIndexed { i, draft -> if (i == index) JSONObject(draft.ifEmpty { "{}" }).put(field, value).toString() else draft }
    }

    /** The token's name, or its address shortened when it has no name. */
    fun tokenName(token: JSONObject): String {
        val name = token.string("name")
        if (name.isNotBlank()) return name
        val address = token.string("address")
        // Longer than 12 characters, an address shows its first 6 characters, an ellipsis and its
        // last 4: a 42-character address becomes 11. Shorter ones stay whole.
        return if (address.length > 12) address.take(6) + "\u2026" + address.takeLast(4) else address
    }

    /** A token row with its market details (cap and volume) under the title; a tap calls onClick. */
    @Composable
    fun TokenRowDetails(token: JSONObject, onClick: () -> Unit) {
        Column(Modifier.clickable(onClick = onClick)) {
            Text(tokenTitle(token) + " " + formatPrice(token.string("price")))
            val cap = token.doubleOrNull("marketCap")
            val volume = token.doubleOrNull("volume")
            // A missing cap or volume is left out, and with both missing the line is empty.
            Text(listOfNotNull(cap?.let { "Cap \$" + JsonUtils.formatCompact(it) }, volume?.let { "Vol \$" + JsonUtils.formatCompact(it) }).joinToString(" \u00b7 "))
        }
    }

    /** Whether a one-shot guard flag is set (ConditionalInvoker runs its action only while it is not). */
    @JvmStatic
    fun isEnabled(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setEnabled(state: androidx.compose.runtime.MutableState<Boolean>, enabled: Boolean) {
        state.value = enabled
    }

    /**
     * The price-alert switch of asset: whether the signed-in wallet's alert on it is on (the view
     * model's loadConfig) and, on a tap, the alert turned the other way.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun saveConfig(vm: WalletViewModel, asset: OrderFactory, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.startRestartGroup(-1262914001)
        // Null means not known yet, and the switch reads "off" until the load or a tap fills it.
        // The state resets for another asset.
        val alert = remember(asset.id) { mutableStateOf<JSONObject?>(null) }
        LaunchedEffect(asset.id) {
            try {
                // A tap's answer that came first is newer than what the load read.
                val loaded = vm.loadConfig(null, asset.id)
                if (alert.value == null) alert.value = loaded
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than shown as an error.
                throw e
            } catch (e: Exception) {
                vm.showError(e.message)
            }
        }
        // A missing alert, or one without "enabled", counts as off.
        val on = alert.value?.optBoolean("enabled") == true
        // The tap sends the opposite of what was drawn, so a tap before the load lands turns the
        // alert on.
        Text(if (on) "Price alert on" else "Price alert off", Modifier.clickable { toggleAlert(vm, asset.id, !on) { alert.value = it } })
        composer.endRestartGroup()?.updateScope(ConfigSaver(vm, asset, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }

    /**
     * The signed-in wallet's price alerts, one row per asset with its state; while enabled (the
     * default) a tap turns an alert the other way.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadConfig(vm: WalletViewModel, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        composer.startRestartGroup(-1262914002)
        // (default and 2) != 0 means enabled was not passed, which then means true.
        val canToggle = if (default and 2 != 0) true else enabled
        val alerts = remember(vm) { mutableStateOf<List<JSONObject>>(emptyList()) }
        // Loaded once per view model. Failures show through the view model and leave the list
        // empty.
        LaunchedEffect(vm) {
            try {
                alerts.value = vm.api.get("/api/market-alerts", authenticated = true).objectList("alerts")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                vm.showError(e.message)
            }
        }
        Column {
            Text("Price alerts")
            for (alert in alerts.value) {
                val asset = alert.string("asset")
                val on = alert.optBoolean("enabled")
                Text(asset + if (on) " on" else " off", if (canToggle) Modifier.clickable {
                    // A null reply leaves the row as it was. Rows match the asset exactly here,
                    // while the reply is searched ignoring case.
                    toggleAlert(vm, asset, !on) { saved -> alerts.value = alerts.value.map { if (it.string("asset") == asset && saved != null) saved else it } }
                } else Modifier)
            }
        }
        composer.endRestartGroup()?.updateScope(ConfigLoader(vm, canToggle, changed, default, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }

    /** Turns the price alert on asset on or off (500 bps from the price now) and hands the saved alert to onSaved. */
    private fun toggleAlert(vm: WalletViewModel, asset: String, enabled: Boolean, onSaved: (JSONObject?) -> Unit) = vm.execute("alert:$asset") {
        // 500 bps is 5%: from a price of 2.00 that is 0.10 either way.
        val reply = vm.api.post("/api/market-alerts", JSONObject().put("asset", asset).put("enabled", enabled).put("thresholdBps", 500), null)
        // The reply's alert is matched ignoring case; no match hands on null.
        onSaved(reply.objectList("alerts").firstOrNull { it.string("asset").equals(asset, true) })
    }

    /** Runs the list's loader (a page fetch) once when the list is first shown. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadList(vm: WalletViewModel, source: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.startRestartGroup(-1262914003)
        // Keyed on the lambda's identity, so a caller passing a new lambda on each composition
        // refetches every time.
        LaunchedEffect(source) { source() }
        composer.endRestartGroup()?.updateScope(ListLoader(vm, source, changed, 1) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}
