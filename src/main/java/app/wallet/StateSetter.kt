package app.wallet

import androidx.compose.runtime.MutableState

/**
 * A field's or control's value callback: the new value goes into state (kind names the call site;
 * each control remembers its own).
 */
@Suppress("UNCHECKED_CAST")
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    /**
     * kind is not read here. The value's type is not checked, so a mismatch shows up only where
     * the state is read.
     */
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
