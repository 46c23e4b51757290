// Stand-in for Compose's Color (value class, boxed form) under the name R8 gave it here (t0.s_2):
// `a` = the packed value; companion b = Black, c = White, f = Transparent, g = Unspecified (med: R8
// letters); b(alpha, color) = Color.copy(alpha = alpha).
package t0

import androidx.compose.ui.graphics.Black
import androidx.compose.ui.graphics.Transparent
import androidx.compose.ui.graphics.Unspecified
import androidx.compose.ui.graphics.White
import androidx.compose.ui.graphics.copy

class s_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is s_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        @JvmField val b: Long = Long.Black
        @JvmField val c: Long = Long.White
        @JvmField val f: Long = Long.Transparent
        @JvmField val g: Long = Long.Unspecified

        @JvmStatic
        fun b(alpha: Float, color: Long): Long = color.copy(alpha = alpha)
    }
}
