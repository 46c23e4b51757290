package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.json.JSONObject

/**
 * The routed screens that ScreenContent shows. Each shows its title and, where it has one, the list
 * it loads through the view model (paged lists land in AppState.pages under the screen's key); a
 * row's click hands its id to the screen's callback. The screens' full bodies come with their own
 * parts.
 */
object ScreenHelpers {
    @Composable
    fun NotificationsScreen(vm: TokenViewModel, onNavigate: (Any?) -> Unit, onOpenWallet: (Any?) -> Unit) {
        val notifications = remember { mutableStateOf<JSONObject?>(null) }
        LaunchedEffect(vm) {
            try {
                notifications.value = vm.api.get("/api/notifications", authenticated = true)
            } catch (e: Exception) {
                vm.showError(e.message)
            }
        }
        Column {
            Text("Notifications")
            for (item in notifications.value?.objectList("notifications").orEmpty()) {
                Text(item.string("text"), Modifier.clickable { onNavigate(item.string("url").ifEmpty { null }) })
            }
        }
    }

    @Composable
    fun ShareTradesScreen(vm: TokenViewModel, onNavigate: (Any?) -> Unit) = ListScreen(vm, "Share trades", "shareable", "/api/trades/shareable", "trades", onNavigate) { it.string("label") + " " + it.string("symbol") }

    @Composable
    fun SignalsScreen(vm: TokenViewModel, onNavigate: (Any?) -> Unit, owner: String = "") {
        val id = owner.ifEmpty { vm.profile()?.string("id").orEmpty() }
        ListScreen(vm, "Signal record", "signals:$id", "/api/signals?owner=" + android.net.Uri.encode(id), "signals", onNavigate) { it.string("asset") }
    }

    @Composable
    fun WeeklyLeagueScreen(vm: TokenViewModel) = ListScreen(vm, "Weekly league", "league", "/api/league", "entries", {}) { it.string("name") }

    @Composable
    fun BenefitsScreen(vm: TokenViewModel, owner: String) = ListScreen(vm, "Benefits", "benefits:$owner", "/api/benefits?owner=" + android.net.Uri.encode(owner), "tiers", {}) { it.string("label") }

    @Composable
    fun GroupsScreen(vm: TokenViewModel, onOpenGroup: (Any?) -> Unit, onOpen: (Any?) -> Unit) = Column { Text("Groups") }

    @Composable
    fun WalletScreen(vm: TokenViewModel, onOpenWallet: (Any?) -> Unit) = Column {
        Text("Wallet")
        Text("Send", Modifier.clickable { onOpenWallet("send") })
        Text("Deposit", Modifier.clickable { onOpenWallet("deposit") })
    }

    @Composable
    fun SwipeScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit, onNavigate: (Any?) -> Unit, onSelect: (Any?) -> Unit) =
        ListScreen(vm, "Swipe", "swipe", "/api/nadfun/tokens?sort=cap&limit=24", "tokens", onOpen) { it.string("symbol") }

    /** The posts feed (for-you, latest first); community narrows it to one community's posts. */
    @Composable
    fun FeedScreen(
        vm: TokenViewModel, community: String?, onNavigate: (Any?) -> Unit, onOpenWallet: (Any?) -> Unit, onCompose: () -> Unit,
        onSelectMarket: (Any?) -> Unit, onSelect: (Any?) -> Unit, onOpenMarkets: (Any?) -> Unit, onGroups: () -> Any?,
    ) = ListScreen(vm, "Feed", "feed", "/api/posts?mode=for-you&feed=latest" + (community?.let { "&community=" + android.net.Uri.encode(it) } ?: ""), "posts", onSelect) { it.string("text") }

    @Composable
    fun SecondTabScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit) =
        ListScreen(vm, "Search", "compose-tokens:", "/api/market-catalog?scope=discovery&limit=8&query=", "tokens", onOpen) { it.string("symbol") }

    @Composable
    fun ThirdTabScreen(vm: TokenViewModel, onOpenMarkets: (Any?) -> Unit, onSelect: (Any?) -> Unit, onClose: () -> Unit) =
        ListScreen(vm, "Leaderboard", "leaderboard", "/api/performance/leaderboard", "entries", onSelect) { it.optJSONObject("author")?.string("name").orEmpty() }

    /** The view model's AppState as composition state: the screen recomposes when it changes. */
    @Composable
    fun appState(vm: TokenViewModel): AppState {
        val state = remember(vm) { mutableStateOf(vm.state.value) }
        LaunchedEffect(vm) { vm.state.collect { state.value = it } }
        return state.value
    }

    /** A titled list: loads path's field into pages[key] once, then shows one clickable row per item. */
    @Composable
    fun ListScreen(vm: TokenViewModel, title: String, key: String, path: String, field: String, onClick: (Any?) -> Unit, label: (JSONObject) -> String) {
        val page = appState(vm).pages[key]
        LaunchedEffect(path) { vm.load(key, path, field) }
        Column {
            Text(title)
            page?.error?.let { Text(it) }
            for (item in page?.items.orEmpty()) {
                if (item is JSONObject) Text(label(item), Modifier.clickable { onClick(item.string("id").ifEmpty { null }) })
            }
        }
    }

    fun setLoading(state: androidx.compose.runtime.MutableState<Boolean>, loading: Boolean) {
        state.value = loading
    }

    /** Sets field of the tier draft at index (each draft is kept as its JSON text). */
    fun updateField(drafts: androidx.compose.runtime.MutableState<List<String>>, index: Int, field: String, value: Any) {
        drafts.value = drafts.value.mapIndexed { i, draft -> if (i == index) JSONObject(draft.ifEmpty { "{}" }).put(field, value).toString() else draft }
    }

    /** The token's name, or its address shortened when it has no name. */
    fun tokenName(token: JSONObject): String {
        val name = token.string("name")
        if (name.isNotBlank()) return name
        val address = token.string("address")
        return if (address.length > 12) address.take(6) + "\u2026" + address.takeLast(4) else address
    }

    /** A token row with its market details (cap and volume) under the title; a tap calls onClick. */
    @Composable
    fun TokenRowDetails(token: JSONObject, onClick: () -> Unit) {
        Column(Modifier.clickable(onClick = onClick)) {
            Text(tokenTitle(token) + " " + formatPrice(token.string("price")))
            val cap = token.doubleOrNull("marketCap")
            val volume = token.doubleOrNull("volume")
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
}
