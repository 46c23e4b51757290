// Stand-in for Jetpack Compose's Brush and SolidColor (androidx.compose.ui.graphics): what a shape
// or path is filled with. Nothing is drawn; a brush only carries its colours.
package androidx.compose.ui.graphics

abstract class Brush {
    companion object {
        /**
         * Start and end positions are dropped here; Compose's gradients keep them.
         */
        fun verticalGradient(colors: List<Color>, startY: Float = 0f, endY: Float = Float.POSITIVE_INFINITY): Brush =
            GradientBrush(colors)

        fun horizontalGradient(colors: List<Color>, startX: Float = 0f, endX: Float = Float.POSITIVE_INFINITY): Brush =
            GradientBrush(colors)

        fun linearGradient(colors: List<Color>): Brush = GradientBrush(colors)
    }
}

open class SolidColor(val value: Color) : Brush() {
    override fun equals(other: Any?) = other is SolidColor && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "SolidColor(${colorToString(value)})"
}

class GradientBrush internal constructor(val colors: List<Color>) : Brush() {
    override fun toString() = "Gradient($colors)"
}
