package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.json.JSONObject

/** The home tab's market lists: the markets (spot tokens) or the launchpad's tokens. */
object MarketScreens {
    fun jsonString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    /**
     * launch picks the launchpad list (nad.fun tokens by cap, with onCreate to start a token);
     * otherwise the markets list. A row's click opens the token through onOpen;
     * content follows the list. The markets list is headed by the home tab's sections when given the
     * root's section state: the one shown is bold, a tap turns the home tab to another.
     */
    @Composable
    fun MarketsScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit, launch: Boolean, onCreate: (() -> Unit)?, query: String = "", content: (() -> Any?)? = null,
                      section: androidx.compose.runtime.MutableState<Any>? = null) {
        Column {
            if (launch) {
                // The launchpad list (LaunchListContent): search, top tokens, new launches, the wallet's launchpad tokens.
                LaunchListScreen(vm, onOpen)
                // While the screen is started, the list's prices refresh every 15 s (PricePollingCoroutine).
                val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
                val tab = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("Tokens") }
                val status = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
                val newer = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<JSONObject?>(null) }
                androidx.compose.runtime.LaunchedEffect(owner) {
                    CollectWhenStartedCoroutine(owner, false, vm, "launch", "/api/nadfun/tokens?sort=cap&limit=24", "tokens", tab, status, newer)
                }
                if (onCreate != null) Text("Create token", Modifier.clickable { onCreate() })
                content?.invoke()
            } else {
                // The token list (TradeShareListContent): the overview content on top, the tabs,
                // category chips and search (TokenSearchHeaderLambda), the newer tokens the price
                // poller found (ContentLambda's import button), the rows (ItemRowComposable, or
                // ListItemComposable on the Prediction tab), a retry banner on error and "Load more"
                // while a next page is known. A row opens its token through onOpen.
                val tab = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("Tokens") }
                val search = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(query) }
                val sort = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("cap") }
                val category = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("Crypto") }
                val newer = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<JSONObject?>(null) }
                val key = "markets"
                val path = "/api/markets"
                val field = "tokens"
                val page = ScreenHelpers.appState(vm).pages[key] ?: Page(loading = true)
                androidx.compose.runtime.LaunchedEffect(vm) { vm.load(key, path, field) }
                val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
                androidx.compose.runtime.LaunchedEffect(owner) {
                    CollectWhenStartedCoroutine(owner, false, vm, key, path, field, tab, category as androidx.compose.runtime.MutableState<String?>, newer)
                }
                // The rows of the tab (prediction markets, perps markets, else tokens of the category)
                // whose symbol or name holds the search text. Trending is the memes (SectionLabelProvider's
                // pairing), Graduated and New the launchpad's tokens after and before graduating, Crypto the rest.
                val text = search.value.trim()
                val assets = page.tokens.map { OrderFactory.from(it, "spot") }.filter {
                    when (tab.value) { "Prediction" -> it.marketType == "prediction"; "Perps" -> it.json.has("perps"); else -> it.marketType != "prediction" && !it.json.has("perps") }
                }.filter {
                    val launchpad = it.json.optBoolean("nadfun")
                    tab.value != "Tokens" || when (category.value) {
                        "Trending" -> it.json.string("category") == "Memes"
                        "Graduated" -> launchpad && it.json.optBoolean("graduated")
                        "New" -> launchpad && !it.json.optBoolean("graduated")
                        else -> !launchpad && it.json.string("category") != "Memes"
                    }
                }.filter { text.isEmpty() || it.json.string("symbol").contains(text, true) || it.json.string("name").contains(text, true) }
                if (section == null) Text("Markets") else androidx.compose.foundation.layout.Row {
                    for (name in DeepLinkActions.sections) {
                        Text(name, Modifier.clickable { section.value = name }, fontWeight = if (section.value == name) androidx.compose.ui.text.font.FontWeight.Bold else null)
                    }
                }
                androidx.compose.foundation.lazy.LazyColumn(content = TradeShareListContent(
                    false, content?.let { c -> { c() } }, page, assets, tab as a0.b0_2<String>, search as a0.b0_2<String>,
                    sort as a0.b0_2<String>, category as a0.b0_2<String>, onCreate ?: { vm.refreshTokens(key, path, field); Unit },
                    newer as a0.b0_2<JSONObject?>, vm, key, path, field, { onOpen((it as OrderFactory).id) },
                ))
            }
        }
    }
}
