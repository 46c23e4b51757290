// Stand-in for compose-ui's Alignment constants under the invented holder uicore.Alignments (ToolsPanelLambda.kt).
package uicore

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val start: Alignment.Horizontal = Alignment.Start
}
