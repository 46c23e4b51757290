// Stand-in for compose-foundation-layout's Arrangement under the invented holder app.layout.Arrangements
// (BuybackAllocationContent.kt).
package app.layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField
    val START: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
}
