package keyboardlambdas

import androidx.compose.ui.focus.FocusManager

/** The search field's Done key (ToolsPanelLambda kind 1, kind 9 here): the field gives up the focus. */
class KeyboardLambda(private val kind: Int, private val focus: FocusManager) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // With force false, a focused node that won't release focus keeps it.
        focus.clearFocus(false)
        return Unit
    }
}
