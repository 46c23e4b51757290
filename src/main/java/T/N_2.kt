package T

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * The app's on-leave actions, merged by R8 into one class with a kind number (what a
 * DisposableEffect body returns): 3 clears a text field's state when its screen leaves.
 */
class N_2(@JvmField val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        // Kinds other than 3 do nothing on dispose. Kind 3 resets the field to the empty string,
        // not null.
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<String>).value = ""
            }
        }
    }
}
