package app.wallet

import androidx.compose.runtime.MutableIntState

/** Turns to the tab it is handed (the community feed's "Open markets" hands the home tab); kind tells the call sites apart. */
class IntStateAction(val state: MutableIntState, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Anything other than an Int throws ClassCastException here.
        state.intValue = value as Int
    }
}
