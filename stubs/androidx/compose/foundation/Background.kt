// Stand-in for Jetpack Compose foundation's background and border (androidx.compose.foundation:
// BackgroundKt.background, BorderKt.border, BorderStroke). Colours are packed Longs (Color is a
// Long here). Only values on the modifier: nothing is drawn.
@file:JvmName("BackgroundKt")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

class BackgroundElement(val color: Color, val brush: Brush?, val shape: Shape) : Modifier.Element {
    override fun equals(other: Any?) = other is BackgroundElement && other.color == color && other.brush == brush && other.shape == shape
    override fun hashCode() = listOf(color, brush, shape).hashCode()
    override fun toString() = "background"
}

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this.then(BackgroundElement(color, null, shape))

/**
 * alpha is ignored here, unlike Compose, which applies it to the brush.
 */
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier =
    this.then(BackgroundElement(16L, brush, shape))
