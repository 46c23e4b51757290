package toggle

import androidx.compose.runtime.MutableState

/** Flips a Boolean state: the profile header's edit mode (kind 6), the strategy sheet's details (kind 8), the input row's input (kind 2). */
@Suppress("UNCHECKED_CAST")
class ToggleStateLambda(private val state: a0.b0_2<*>, private val kind: Int) : () -> Unit {
    /**
     * Anything but true, null included, becomes true; true becomes false.
     */
    override fun invoke() {
        (state as MutableState<Any?>).value = state.value != true
    }
}
