// Stand-in for Compose foundation-layout's Arrangement under the name R8 gave it here (A.j_2):
// a = Start, c = Top, g(space) = spacedBy(space) (the Dp as a Float; where a caller passes an Int literal the Int form converts).
package A

import androidx.compose.foundation.layout.Arrangement

object j_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat())
}
