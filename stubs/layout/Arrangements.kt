// Stand-in for compose-foundation-layout's Arrangement under the invented holder layout.Arrangements
// (ProfileScreen.kt, SessionFactory.kt): start = Arrangement.Start, top = Arrangement.Top,
// spread = Arrangement.SpaceBetween (med), spacedBy(dp) = Arrangement.spacedBy.
package layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val spread: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
}
