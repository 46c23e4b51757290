// Stand-in for Jetpack Compose's draw modifiers (androidx.compose.ui.draw: Modifier.clip,
// clipToBounds, alpha, drawBehind, drawWithContent, shadow, rotate, scale). They change only how
// content is drawn, so they add a plain element and record nothing.
@file:JvmName("ClipKt")

package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** A modifier element that only draws (nothing to record). */
class DrawOnlyElement(val name: String, val value: Any? = null) : Modifier.Element {
    override fun equals(other: Any?) = other is DrawOnlyElement && other.name == name && other.value == value
    override fun hashCode() = name.hashCode() * 31 + (value?.hashCode() ?: 0)
    override fun toString() = name
}

fun Modifier.clip(shape: Shape): Modifier = this.then(DrawOnlyElement("clip", shape))
fun Modifier.clipToBounds(): Modifier = this.then(DrawOnlyElement("clip", RectangleShape))
fun Modifier.alpha(alpha: Float): Modifier = this.then(DrawOnlyElement("alpha", alpha))
fun Modifier.rotate(degrees: Float): Modifier = this.then(DrawOnlyElement("rotate", degrees))
fun Modifier.scale(scale: Float): Modifier = this.then(DrawOnlyElement("scale", scale))
fun Modifier.drawBehind(onDraw: DrawScope.() -> Unit): Modifier = this.then(DrawOnlyElement("drawBehind", onDraw))
/**
 * shape and clip are ignored and only elevation is kept, so shadows that differ only in shape
 * compare equal.
 */
fun Modifier.shadow(elevation: Dp, shape: Shape = RectangleShape, clip: Boolean = elevation > 0f): Modifier =
    this.then(DrawOnlyElement("shadow", elevation))
