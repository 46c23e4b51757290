// Stand-in for compose-ui's DelegatableNode helpers (currentValueOf, invalidateMeasurement,
// invalidateDraw; androidx.compose.ui.node) under the invented holder app.node.ViewHelpers
// (DispatchTask). A [Node] keeps the composition locals at its position and counts the measure,
// draw and semantics passes asked of it (there is no layout or drawing here).
package app.node

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

object ViewHelpers {
    open class Node {
        var isAttached = false
        var locals: CompositionLocalMap = CompositionLocalMap.Empty
        var measureInvalidations = 0
        var drawInvalidations = 0
        var semanticsInvalidations = 0
    }

    /**
     * Reads detached nodes too, unlike Compose, which throws.
     */
    fun <T> currentValueOf(node: Node, local: CompositionLocal<T>): T = node.locals[local]

    fun invalidateMeasurement(node: Node) {
        node.measureInvalidations++
    }

    fun invalidateDraw(node: Node) {
        node.drawInvalidations++
    }
}
