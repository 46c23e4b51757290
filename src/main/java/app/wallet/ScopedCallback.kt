package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the wallet sheet from a screen on the panel handed over ("send", "deposit", or null for its
 * overview) and closes the overlay; signed out, the sheet shows the connect panel. The view model's
 * state is reloaded in scope so the sheet shows current balances. kind tells the call sites apart;
 * kind 2 (a notification's token) closes the overlay and hands the token to opened, whose page the
 * root opens.
 */
@Suppress("UNCHECKED_CAST")
class ScopedCallback(val scope: CoroutineScope, val overlay: MutableState<*>, val viewModel: TokenViewModel, val opened: MutableState<*>, val uiState: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 2 skips opening the wallet and the refresh, because its value is a token for opened
        // and not a panel name.
        if (kind == 2) {
            (overlay as MutableState<Any?>).value = null
            (opened as MutableState<Any?>).value = value
            return
        }
        (overlay as MutableState<Any?>).value = null
        // value must be a String or null here; any other type throws a ClassCastException after
        // the overlay is already closed.
        viewModel.openWallet(value as String?)
        // The refresh runs in scope, so it is cancelled along with scope.
        scope.launch { viewModel.refresh() }
    }
}
