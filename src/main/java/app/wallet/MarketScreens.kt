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
                if (onCreate != null) Text("Create token", Modifier.clickable { onCreate() })
            } else {
                ScreenHelpers.ListScreen(vm, "Markets", "markets", "/api/markets", "tokens", onOpen) { it.string("symbol") }
            }
            content?.invoke()
        }
    }
}
