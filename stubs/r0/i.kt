// Stand-in for Compose's FocusManager under the name R8 gave it here (r0.i): the static
// a(manager) = clearFocus$default (force = false). The stand-in's focus manager implements it.
package r0

import androidx.compose.ui.focus.FocusManager

interface i : FocusManager {
    companion object {
        @JvmStatic
        fun a(manager: i) = manager.clearFocus(false)
    }
}
