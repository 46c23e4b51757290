/*
 * Wraps one mutable state slot and an integer kind into a no-argument function, so one class
 * serves as many different getters and setters. Calling it reads or writes the state according to
 * kind; a stored value of another type makes the cast throw.
 */
package app.screen

import androidx.compose.runtime.MutableState
import app.dispatch2.ResultItem
import app.dispatch2.ViewModelHolder

class StateAction(val state: MutableState<Any?>, val kind: Int) : Function0<Any?> {
    /**
     * Kinds 0 to 3 return the value cast to a type, with 1 and 2 failing on null; the rest write
     * the state and return Unit, and any unlisted kind clears it.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> state?.value as List<*>?
        1 -> state.value as ResultItem? ?: error("Required value was null.")
        2 -> state.value as ResultItem? ?: error("Required value was null.")
        3 -> state.value as ViewModelHolder
        // Flips a Boolean; a null value makes the cast throw.
        4 -> { state.value = (state.value as Boolean).not(); Unit }
        5 -> { state.value = null; Unit }
        6 -> { state.value = true; Unit }
        7 -> { state.value = false; Unit }
        8 -> { state.value = (state.value as Boolean).not(); Unit }
        9 -> { state.value = true; Unit }
        10 -> { state.value = (state.value as Boolean).not(); Unit }
        11 -> { state.value = true; Unit }
        // Alternates the two labels; any other value, null included, becomes Top PnL.
        12 -> { state.value = if ((state.value as String?) == "Top PnL") "Top ROI" else "Top PnL"; Unit }
        13 -> { state.value = ""; Unit }
        14 -> { state.value = ""; Unit }
        15 -> { state.value = null; Unit }
        16 -> { state.value = (state.value as Boolean).not(); Unit }
        17 -> { state.value = true; Unit }
        18 -> { state.value = true; Unit }
        19 -> { state.value = true; Unit }
        20 -> { state.value = "Groups"; Unit }
        21 -> { state.value = "Weekly league"; Unit }
        22 -> { state.value = "Groups"; Unit }
        23 -> { state.value = "Wallet"; Unit }
        24 -> { state.value = null; Unit }
        25 -> { state.value = false; Unit }
        26 -> { state.value = false; Unit }
        27 -> { state.value = null; Unit }
        28 -> { state.value = null; Unit }
        else -> { state.value = null; Unit }
    }
}
