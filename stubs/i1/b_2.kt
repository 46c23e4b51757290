// Stand-in for Compose's Constraints getters under the name R8 gave them here (i1.b_2): j = minWidth,
// d = hasBoundedWidth, h = maxWidth, g = maxHeight.
package i1

import androidx.compose.ui.unit.Constraints

object b_2 {
    @JvmStatic fun j(c: Constraints): Int = c.minWidth
    @JvmStatic fun d(c: Constraints): Boolean = c.hasBoundedWidth
    @JvmStatic fun h(c: Constraints): Int = c.maxWidth
    @JvmStatic fun g(c: Constraints): Int = c.maxHeight
}
