// Stand-in for Compose's Rect under the name R8 gave it here (s0.c_2): built as c_2(left, top,
// right, bottom); a..d = left, top, right, bottom. toRect() gives androidx.compose.ui.geometry.Rect.
package s0

import androidx.compose.ui.geometry.Rect

class c_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun toRect(): Rect = Rect(a, b, c, d)

    override fun equals(other: Any?) = other is c_2 && toRect() == other.toRect()
    override fun hashCode() = toRect().hashCode()
    override fun toString() = toRect().toString()
}
