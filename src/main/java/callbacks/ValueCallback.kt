package callbacks

import androidx.compose.runtime.MutableState

/** A screen callback that stores the value it is given in its state; kind tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class ValueCallback(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    /**
     * The unchecked cast lets any value in; a wrong type only fails where the state is read.
     */
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
