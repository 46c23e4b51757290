package app.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Opens a group from the groups screen: the group becomes the selection on tab 1 and the overlay closes. */
@Suppress("UNCHECKED_CAST")
class GroupsCallback(val selection: MutableState<*>, val tab: MutableIntState, val overlay: MutableState<*>) : (Any?) -> Unit {
    /**
     * The handed value becomes the selection as is, and tab 1 then shows it with the overlay
     * closed.
     */
    override fun invoke(value: Any?) {
        (selection as MutableState<Any?>).value = value
        tab.intValue = 1
        (overlay as MutableState<Any?>).value = null
    }
}
