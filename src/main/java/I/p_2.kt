package I

import androidx.compose.runtime.MutableState

/**
 * The app's value-change callbacks that write the new value into one state, merged by R8 into one
 * class with a kind number: 6 and 14 a text field's query, 7 the selected filter, 8 a switch's
 * checked state. Every kind does the same write.
 */
class p_2(private val state: MutableState<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    /**
     * The write is unchecked, so a value of the wrong type fails only where the state is later
     * read.
     */
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }
}
