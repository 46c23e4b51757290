package app.wallet

import androidx.compose.runtime.MutableState

/** Sets a shown/hidden flag state. */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
