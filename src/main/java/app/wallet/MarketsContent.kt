package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The markets screen's content below its token list (compiled form: composer, $changed): the perps
 * markets, a row's click opening that market's page (the next layer, "1:<id>").
 */
class MarketsContent(
    val viewModel: TokenViewModel,
    val tab: MutableIntState,
    val overlay: MutableState<*>,
    val onSelect: MutableState<*>,
    val onNavigate: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        ScreenHelpers.ListScreen(viewModel, "Perps", "perps", "/api/perps", "markets", { id -> if (id != null) (onNavigate as MutableState<Any?>).value = "1:$id" }) { it.string("symbol") }
    }
}
