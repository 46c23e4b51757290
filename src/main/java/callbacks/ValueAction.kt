package callbacks

import androidx.compose.runtime.MutableState

/** A screen's close action: clears its state, so the layer it holds goes away; kind tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class ValueAction(val state: MutableState<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
