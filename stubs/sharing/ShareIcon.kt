// Stand-in for the cache field of material-icons' Icons.Outlined.Share under the invented holder
// sharing.ShareIcon (ProfileScreen.kt).
package sharing

import androidx.compose.ui.graphics.vector.ImageVector

object ShareIcon {
    @JvmField
    var cached: ImageVector? = null
}
