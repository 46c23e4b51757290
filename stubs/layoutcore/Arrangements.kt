// Stand-in for compose-foundation-layout's Arrangement under the invented holder layoutcore.Arrangements
// (ToolsPanelLambda.kt).
package layoutcore

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
}
