// Stand-in for a material-icons getter (Icons.AutoMirrored.Outlined.List(med)) under the invented holder feedicons.FeedIcon (SessionFactory.kt).
package feedicons

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object FeedIcon {
    @JvmStatic
    fun list(): ImageVector = materialIcon("AutoMirrored.Outlined.List", true)
}
