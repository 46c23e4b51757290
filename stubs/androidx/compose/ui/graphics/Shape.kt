// Stand-in for Jetpack Compose's Shape and RectangleShape (androidx.compose.ui.graphics): a shape is
// only a value here (nothing is outlined or clipped); RectangleShapeKt.getRectangleShape().
@file:JvmName("RectangleShapeKt")

package androidx.compose.ui.graphics

/**
 * Has no createOutline, unlike Compose's Shape.
 */
interface Shape

val RectangleShape: Shape = object : Shape {
    override fun toString() = "RectangleShape"
}
