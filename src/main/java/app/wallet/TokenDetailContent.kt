package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * A token page's content (compiled form: composer, $changed): the token's chart (TokenChart) and the token's holders, for the token
 * of route "1:<token>"; a holder's address goes to onSelect.
 */
@Suppress("UNCHECKED_CAST")
class TokenDetailContent(
    val viewModel: TokenViewModel,
    val route: String,
    val overlay: MutableState<*>,
    val scope: CoroutineScope,
    val uiState: MutableState<*>,
    val feedFilter: MutableState<*>,
    val tab: MutableIntState,
    val markets: MutableState<*>,
    val onNavigate: MutableState<*>,
    val onOpen: MutableState<*>,
    val onSelect: MutableState<*>,
) : (Composer, Int) -> Unit {
    /**
     * The chart is drawn only once pages["token:<token>"] has a first item that is a JSONObject.
     * Until then only the holders list shows.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // With no ':' in route the whole route is the token, and only the first ':' splits, so
        // "1:abc" gives "abc" and "1:a:b" gives "a:b".
        val token = route.substringAfter(':', route)
        // The token's chart, once the page's market row has loaded.
        (ScreenHelpers.appState(viewModel).pages["token:$token"]?.items?.firstOrNull() as? org.json.JSONObject)?.let { TokenChart(viewModel, OrderFactory.from(it, "spot")) }
        // A holder's row hands its address on as the root's selection (the one a feed post's author goes to).
        ScreenHelpers.ListScreen(viewModel, "Holders", "holders:$token", "/api/token-holders?asset=" + Uri.encode(token), "holders",
            { (onSelect as MutableState<Any?>).value = it }) { it.string("address") }
    }
}
