// Stand-in for Jetpack Compose foundation's border (androidx.compose.foundation.BorderKt,
// BorderStroke/BorderStrokeKt): width in dp (a Float here) and colour/brush; nothing is drawn.
@file:JvmName("BorderKt")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

class BorderStroke(val width: Dp, val brush: Brush) {
    override fun equals(other: Any?) = other is BorderStroke && other.width == width && other.brush == brush
    override fun hashCode() = width.hashCode() * 31 + brush.hashCode()
    override fun toString() = "BorderStroke(width=$width, brush=$brush)"
}

fun BorderStroke(width: Dp, color: Color): BorderStroke = BorderStroke(width, SolidColor(color))

private class BorderElement(val width: Dp, val brush: Brush, val shape: Shape) : Modifier.Element {
    override fun equals(other: Any?) = other is BorderElement && other.width == width && other.brush == brush && other.shape == shape
    override fun hashCode() = listOf(width, brush, shape).hashCode()
    override fun toString() = "border"
}

fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = border(border.width, border.brush, shape)
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = border(width, SolidColor(color), shape)
fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier = this.then(BorderElement(width, brush, shape))
