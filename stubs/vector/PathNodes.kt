// Stand-ins for Compose's PathNode subclasses under the invented names vector.MoveToNode, vector.MoveTo, vector.RelativeMoveTo, vector.RelativeArcTo,
// vector.RelativeLineToNode and vector.CloseNode (ProfileScreen.kt), each making the real
// androidx.compose.ui.graphics.vector.PathNode.
@file:JvmName("PathNodes")

package vector

import androidx.compose.ui.graphics.vector.PathNode

fun MoveToNode(x: Float, y: Float): PathNode = PathNode.MoveTo(x, y)

fun RelativeLineToNode(dx: Float, dy: Float): PathNode = PathNode.RelativeLineTo(dx, dy)

object CloseNode {
    @JvmField
    val INSTANCE: PathNode = PathNode.Close
}

// The names ToolsPanelLambda.kt writes (vector.MoveTo, vector.RelativeMoveTo, vector.RelativeArcTo).
fun MoveTo(x: Float, y: Float): PathNode = PathNode.MoveTo(x, y)

fun RelativeMoveTo(dx: Float, dy: Float): PathNode = PathNode.RelativeMoveTo(dx, dy)

fun RelativeArcTo(
    horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float, isMoreThanHalf: Boolean,
    isPositiveArc: Boolean, arcStartDx: Float, arcStartDy: Float,
): PathNode = PathNode.RelativeArcTo(
    horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, arcStartDx, arcStartDy,
)
