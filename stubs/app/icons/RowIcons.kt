// Stand-in for a material-icons getter under the invented holder app.icons.RowIcons
// (BuybackAllocationContent.kt): the row's chevron (med: Icons.AutoMirrored.Filled.KeyboardArrowRight).
package app.icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object RowIcons {
    @JvmStatic
    fun chevron(): ImageVector = materialIcon("AutoMirrored.Filled.KeyboardArrowRight", true)
}
