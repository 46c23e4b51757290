// Stand-in for compose-ui's invalidateSemantics(node) (androidx.compose.ui.node) under the invented
// holder app.calendar.YearMonth (DispatchTask id 12).
package app.calendar

import app.node.ViewHelpers

object YearMonth {
    fun refresh(node: ViewHelpers.Node) {
        // Only counts the call, unlike the real one, which makes the node's layout node rebuild
        // its semantics.
        node.semanticsInvalidations++
    }
}
