package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The markets screen's content below its token list (compiled form: composer, $changed): the top
 * returns (LeaderboardCoroutine), an author's tap handing their id to onSelect (the root's
 * selection), a row and "All returns" turning to the leaderboard tab, "Notifications" opening that
 * overlay; then the perps markets, a row's click opening that market's page (the next layer, "1:<id>").
 */
@Suppress("UNCHECKED_CAST")
class MarketsContent(
    val viewModel: TokenViewModel,
    val tab: MutableIntState,
    val overlay: MutableState<*>,
    val onSelect: MutableState<*>,
    val onNavigate: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val returns = ScreenHelpers.appState(viewModel).pages["home-returns:home"]
        LaunchedEffect(viewModel) { (LeaderboardCoroutine(null, "home", viewModel) as suspend CoroutineScope.() -> Unit)(this) }
        Text("Top returns")
        for (entry in returns?.items.orEmpty()) {
            if (entry is JSONObject) LeagueEntryRow(entry, true, { selectTab(tab, 3) }, { (onSelect as MutableState<Any?>).value = entry.string("owner") })
        }
        Text("All returns", Modifier.clickable { selectTab(tab, 3) })
        Text("Notifications", Modifier.clickable { (overlay as MutableState<Any?>).value = "Notifications" })
        ScreenHelpers.ListScreen(viewModel, "Perps", "perps", "/api/perps", "markets", { id -> if (id != null) (onNavigate as MutableState<Any?>).value = "1:$id" }) { it.string("symbol") }
    }
}
