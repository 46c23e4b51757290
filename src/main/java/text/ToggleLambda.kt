package text

import androidx.compose.runtime.MutableState

/** The tools drawer's "More tools" row clicked (ToolsPanelLambda kind 0, kind 4 here): flips the expanded flag. */
@Suppress("UNCHECKED_CAST")
class ToggleLambda(private val expanded: MutableState<*>, private val kind: Int) : () -> Any? {
    /**
     * expanded must hold a Boolean; null or any other value throws on the cast.
     */
    override fun invoke(): Any? {
        (expanded as MutableState<Any?>).value = !(expanded.value as Boolean)
        return Unit
    }
}
