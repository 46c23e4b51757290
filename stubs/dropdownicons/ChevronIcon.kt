// Stand-in for a material-icons getter (Icons.Filled.KeyboardArrowDown(med)) under the invented holder dropdownicons.ChevronIcon (SessionFactory.kt).
package dropdownicons

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object ChevronIcon {
    @JvmStatic
    fun expand(): ImageVector = materialIcon("Filled.KeyboardArrowDown", false)
}
