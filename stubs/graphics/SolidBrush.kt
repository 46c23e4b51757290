// Stand-in for Compose's SolidColor brush under the invented name graphics.SolidBrush (CommonHelpers.kt,
// ProfileScreen.kt, ThemeAndCounterContent.java): an androidx.compose.ui.graphics.SolidColor.
package graphics

import androidx.compose.ui.graphics.SolidColor

open class SolidBrush(color: Long) : SolidColor(color)
