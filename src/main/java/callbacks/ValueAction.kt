package callbacks

import androidx.compose.runtime.MutableState

/**
 * A screen's action on the overlay state: kind 20 (the community tab's feed's Groups) opens the groups
 * list, as StateUpdateAction 1 does from the home feed; the others close it, so the layer it holds goes away.
 */
@Suppress("UNCHECKED_CAST")
class ValueAction(val state: MutableState<*>, val kind: Int) : () -> Unit {
    /**
     * Kind 20 stores "Groups"; every other kind stores null and closes the overlay.
     */
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind == 20) "Groups" else null
    }
}
