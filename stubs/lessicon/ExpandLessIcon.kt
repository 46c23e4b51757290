// Stand-in for material-icons' Icons.Filled.ExpandLess getter under the invented holder lessicon.ExpandLessIcon
// (ToolsPanelLambda.kt).
package lessicon

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object ExpandLessIcon {
    @JvmStatic
    fun get(): ImageVector = materialIcon("Filled.ExpandLess")
}
