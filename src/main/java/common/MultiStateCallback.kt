package common

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Opens a chosen item on the community tab: the item goes to selection, the tab turns to 1 and
 * the overlay is cleared and the feed sheet closes. kind tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class MultiStateCallback(val selection: MutableState<*>, val overlay: MutableState<*>, val tab: MutableIntState, val feed: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (selection as MutableState<Any?>).value = value
        (overlay as MutableState<Any?>).value = null
        (feed as MutableState<Any?>).value = false
        // Tab 1 is the community tab; the selection is stored before the switch so the item is
        // ready when it opens.
        tab.intValue = 1
    }
}
