package app.wallet

import androidx.compose.runtime.MutableIntState

/** Turns to the tab given by kind when called (the argument is not used). */
class IntStateAction(val state: MutableIntState, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.intValue = kind
    }
}
