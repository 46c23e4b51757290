package app.wallet

import androidx.compose.runtime.MutableState

/** The flag setter the filter actions call (state.value = flag). */
object StateSetters {
    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
