package app.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

/**
 * The scaffold's bottom bar: the five tabs on narrow screens (wide ones show them on the rail).
 * Picking a tab closes both overlay layers, as the rail does, so the tab's own screen shows.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WalletBottomBar(isWide: Boolean, tab: MutableIntState, key: MutableState<*>, pendingKey: MutableState<*>) {
    // Wide screens draw nothing here, because the rail carries the tabs.
    if (isWide) return
    // Both overlay states are cleared before the tab changes, so the newly picked tab's screen is
    // not left covered.
    RowClickAction(tab.intValue, 0) { index: Int ->
        (key as MutableState<Any?>).value = null
        (pendingKey as MutableState<Any?>).value = null
        tab.intValue = index
    }.invoke(currentComposer, 0)
}
