// Stand-in for Compose's SolidColor brush under the invented name graphics.SolidFill (ToolsPanelLambda.kt):
// an androidx.compose.ui.graphics.SolidColor.
package graphics

import androidx.compose.ui.graphics.SolidColor

open class SolidFill(color: Long) : SolidColor(color)
