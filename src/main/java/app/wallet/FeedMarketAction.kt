package app.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** A market picked in the feed opens on the home tab (0) with the overlay closed; kind tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class FeedMarketAction(val tab: MutableIntState, val overlay: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    /**
     * The handed value is ignored, so every call lands on the home tab with the overlay cleared.
     */
    override fun invoke(value: Any?) {
        (overlay as MutableState<Any?>).value = null
        tab.intValue = 0
    }
}
