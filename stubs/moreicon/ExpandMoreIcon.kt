// Stand-in for material-icons' Icons.Filled.ExpandMore getter under the invented holder moreicon.ExpandMoreIcon
// (ToolsPanelLambda.kt).
package moreicon

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object ExpandMoreIcon {
    @JvmStatic
    fun get(): ImageVector = materialIcon("Filled.ExpandMore")
}
