package app.wallet

import androidx.compose.runtime.MutableState

/**
 * A screen's navigation callback: the value the screen hands back (a route, a token id, a post)
 * becomes the value of the root state it was made for. kind tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class NavCallback(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
