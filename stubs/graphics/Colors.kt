// Stand-in for Compose's Color.Black under the invented holder graphics.Colors (ProfileScreen.kt, ToolsPanelLambda.kt).
package graphics

import androidx.compose.ui.graphics.Black

object Colors {
    @JvmField
    val black: Long = Long.Black
}
