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
     * content follows the list.
     */
    @Composable
    fun MarketsScreen(vm: TokenViewModel, onOpen: (Any?) -> Unit, launch: Boolean, onCreate: (() -> Unit)?, query: String = "", content: (() -> Any?)? = null) {
        Column {
            if (launch) {
                ScreenHelpers.ListScreen(vm, "Launch", "launch", "/api/nadfun/tokens?sort=cap&limit=24", "tokens", onOpen) { it.string("symbol") }
                // While the screen is started, the list's prices refresh every 15 s (PricePollingCoroutine).
                val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
                val tab = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("Tokens") }
                val status = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
                val newer = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<JSONObject?>(null) }
                androidx.compose.runtime.LaunchedEffect(owner) {
                    CollectWhenStartedCoroutine(owner, false, vm, "launch", "/api/nadfun/tokens?sort=cap&limit=24", "tokens", tab, status, newer)
                }
                if (onCreate != null) Text("Create token", Modifier.clickable { onCreate() })
            } else {
                // The market rows (ItemRowComposable: the compact token row while the category is
                // "Tokens", prices as the label says); a row or its trade button opens the token.
                val page = ScreenHelpers.appState(vm).pages["markets"]
                androidx.compose.runtime.LaunchedEffect(vm) { vm.load("markets", "/api/markets", "tokens") }
                val category = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("Tokens") }
                val label = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("Price") }
                val assets = page?.items.orEmpty().filterIsInstance<JSONObject>().map { OrderFactory.from(it, "spot") }
                Text("Markets")
                page?.error?.let { Text(it) }
                androidx.compose.foundation.lazy.LazyColumn {
                    items(assets.size, itemContent = { i -> ItemRowComposable(assets, { onOpen(it.id) }, false, category, label)(this, i) })
                }
            }
            content?.invoke()
        }
    }
}
