// Stand-in for a material-icons getter (Icons.AutoMirrored.Filled.ArrowForward(med)) under the invented holder arrowicons.ArrowIcon (SessionFactory.kt).
package arrowicons

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object ArrowIcon {
    @JvmStatic
    fun forward(): ImageVector = materialIcon("AutoMirrored.Filled.ArrowForward", true)
}
