package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The markets screen's content below its token list (compiled form: composer, $changed): the perps
 * markets, a row's click selecting that market through onSelect.
 */
class MarketsContent(
    val viewModel: TokenViewModel,
    val tab: MutableIntState,
    val overlay: MutableState<*>,
    val onSelect: MutableState<*>,
    val onNavigate: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ScreenHelpers.ListScreen(viewModel, "Perps", "perps", "/api/perps", "markets", NavCallback(onSelect, 0)) { it.string("symbol") }
    }
}
